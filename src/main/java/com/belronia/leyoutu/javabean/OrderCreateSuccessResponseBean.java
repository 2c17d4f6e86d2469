/*
 * Pairs an int errcode with one OrderCreateResponseBean result, without extending
 * BaseResponseBean.
 */
package com.belronia.leyoutu.javabean;

public class OrderCreateSuccessResponseBean {

    /**
     * errcode : 0
     * result : {}
     */

    private int errcode;
    private OrderCreateResponseBean result;

    /**
     * errcode is primitive, so an absent value reads as 0 and looks the same as an explicit 0.
     */
    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public OrderCreateResponseBean getResult() {
        return result;
    }

    public void setResult(OrderCreateResponseBean result) {
        this.result = result;
    }
}
