/*
 * Adapts HTTP.HttpRequestCallBack so that subclasses implement only onResultSuccess and
 * onResultError. These receive the raw response string, or the error code and message, unchanged;
 * start and finish events are ignored.
 */
package com.belronia.leyoutu.utils;

import org.weldefen.baselibrary.utils.HTTP;

/**
 * 接口请求的回调
 */
public abstract class ComHttpRawJsonCallback implements HTTP.HttpRequestCallBack {
    @Override
    public void onStart() {
    }

    @Override
    public void onSuccessful(String response) {
        onResultSuccess(response);
    }

    @Override
    public void onError(int code, String msg) {
        onResultError(code,msg);
    }

    @Override
    public void onFinished() {
    }


    abstract public void onResultSuccess(String response);

    abstract public void onResultError(int code, String msg);
}
