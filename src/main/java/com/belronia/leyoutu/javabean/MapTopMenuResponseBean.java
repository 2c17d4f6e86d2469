package com.belronia.leyoutu.javabean;

import java.util.List;

/**
 * The map's top tabs. Each tab lists the point tags it shows.
 */
public class MapTopMenuResponseBean extends BaseResponseBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String Id;
        private String Name;
        private List<String> Tags;

        public String getId() {
            return Id;
        }

        public String getName() {
            return Name;
        }

        public List<String> getTags() {
            return Tags;
        }
    }
}
