package com.belronia.leyoutu.javabean;

import java.util.List;

/**
 * The area's notices. Expiry is in epoch seconds; Url may be empty.
 */
public class NoticeListResponseBean extends BaseResponseBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String Title;
        private String Url;
        private long Expiry;

        public String getTitle() {
            return Title;
        }

        public String getUrl() {
            return Url;
        }

        public long getExpiry() {
            return Expiry;
        }
    }
}
