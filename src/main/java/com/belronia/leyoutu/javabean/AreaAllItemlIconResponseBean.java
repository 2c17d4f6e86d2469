package com.belronia.leyoutu.javabean;

import java.util.List;

/**
 * The area's point icons: each entry names an icon and gives its picture path.
 */
public class AreaAllItemlIconResponseBean extends BaseResponseBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String Name;
        private String Picture;

        public String getName() {
            return Name;
        }

        public String getPicture() {
            return Picture;
        }
    }
}
