package com.belronia.leyoutu.javabean;

import java.io.Serializable;

/**
 * Envelope fields every reply carries. Serializable, so subclasses can go through
 * Bundle.putSerializable.
 */
public class BaseResponseBean implements Serializable {

    /**
     * 0 means success. Primitive, so an absent errcode reads 0.
     */
    private int errcode;
    private String errmsg;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
