/*
 * Wraps each request's own arguments under "content", next to a "common" block that Gson
 * serializes too. CommonArgs fills itself when a request is built, with the app version tagged as
 * Android and the current local time.
 */
package com.belronia.leyoutu.javabean;

import com.blankj.utilcode.util.AppUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.weldefen.baselibrary.utils.DateUtils;

public class BaseRequestBean<T> implements Serializable {

    @SerializedName("common")
    private CommonArgs common = new CommonArgs();
    @SerializedName("content")
    private T requestArgs;

    public BaseRequestBean() {
    }

    public BaseRequestBean(T requestArgs) {
        this.requestArgs = requestArgs;
    }

    public CommonArgs getCommon() {
        return common;
    }

    public void setCommon(CommonArgs common) {
        this.common = common;
    }

    public T getRequestArgs() {
        return requestArgs;
    }

    public void setRequestArgs(T requestArgs) {
        this.requestArgs = requestArgs;
    }

    private static class CommonArgs {
        private String version;
        private String timestamp;

        public CommonArgs() {
            // For an app version name of 2.3.1 this gives "Android_2.3.1".
            version = String.format("%s_%s", "Android", AppUtils.getAppVersionName());
            // Gson serializes the field directly and not through getters, so the value sent is the
            // construction time unless getLocalDate refreshed it in between.
            timestamp = DateUtils.getSystemTime("yyyy-MM-dd HH:mm:ss");
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        // Always refreshes to the current time.
        public String getLocalDate() {
            timestamp = DateUtils.getSystemTime("yyyy-MM-dd HH:mm:ss");
            return timestamp;
        }

        // The argument is ignored; the current time is stored instead.
        public void setLocalDate(String localtime) {
            timestamp = DateUtils.getSystemTime("yyyy-MM-dd HH:mm:ss");
        }
    }
}
