package com.belronia.leyoutu.javabean;

/**
 * Reply whose result is a single string, e.g. the uploaded file's path or the call sheet title.
 */
public class StringResultResponseBean extends BaseResponseBean {

    private String result;

    public String getResult() {
        return result;
    }
}
