/*
 * Carries the server's application info reply, which Gson reads, inside a "result" object.
 * ResultBean holds the API and supported versions, the newest Android version name with its
 * iteration count and download address, and two interval settings. The getters and setters only
 * pass values through, and nothing is checked or converted here.
 */
package com.belronia.leyoutu.javabean;

import com.google.gson.annotations.SerializedName;

public class ApplicationInfoResponseBean extends BaseResponseBean{

    /**
     * Null when the reply has no "result" key.
     */
    @SerializedName("result")
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * A static nested class, so Gson can create it without an instance of the outer bean.
     */
    public static class ResultBean {

        @SerializedName("ApiVersion")
        private String ApiVersion;
        @SerializedName("SupportVersion")
        private String SupportVersion;
        @SerializedName("Android_NewestVersion")
        private String Android_NewestVersion;
        /**
         * Primitive int, so a missing key leaves 0, and a non-numeric JSON value makes Gson's
         * parse fail.
         */
        @SerializedName("Android_TotalIteration")
        private int Android_TotalIteration;
        @SerializedName("Android_DownLoadUrl")
        private String Android_DownLoadUrl;
        /**
         * Kept as an int, while UserLogDurationInterval below is a String, so callers of that one
         * must parse it themselves.
         */
        @SerializedName("UpdateLocationInterval")
        private int UpdateLocationInterval;
        @SerializedName("UserLogDurationInterval")
        private String UserLogDurationInterval;

        public String getApiVersion() {
            return ApiVersion;
        }

        public void setApiVersion(String ApiVersion) {
            this.ApiVersion = ApiVersion;
        }

        public String getSupportVersion() {
            return SupportVersion;
        }

        public void setSupportVersion(String SupportVersion) {
            this.SupportVersion = SupportVersion;
        }

        public String getAndroid_NewestVersion() {
            return Android_NewestVersion;
        }

        public void setAndroid_NewestVersion(String Android_NewestVersion) {
            this.Android_NewestVersion = Android_NewestVersion;
        }

        public int getAndroid_TotalIteration() {
            return Android_TotalIteration;
        }

        public void setAndroid_TotalIteration(int Android_TotalIteration) {
            this.Android_TotalIteration = Android_TotalIteration;
        }

        public String getAndroid_DownLoadUrl() {
            return Android_DownLoadUrl;
        }

        public void setAndroid_DownLoadUrl(String Android_DownLoadUrl) {
            this.Android_DownLoadUrl = Android_DownLoadUrl;
        }

        public int getUpdateLocationInterval() {
            return UpdateLocationInterval;
        }

        public void setUpdateLocationInterval(int UpdateLocationInterval) {
            this.UpdateLocationInterval = UpdateLocationInterval;
        }

        public String getUserLogDurationInterval() {
            return UserLogDurationInterval;
        }

        public void setUserLogDurationInterval(String userLogDurationInterval) {
            UserLogDurationInterval = userLogDurationInterval;
        }
    }
}
