/*
 * Carries a single address record by reusing the nested Result type of
 * MailingAddressListResponseBean, so both responses share one record shape.
 */
package com.belronia.leyoutu.javabean;

public class MailingAddressInfoResponseBean extends BaseResponseBean {

    private MailingAddressListResponseBean.Result result;

    public MailingAddressListResponseBean.Result getResult() {
        return result;
    }

    public void setResult(MailingAddressListResponseBean.Result result) {
        this.result = result;
    }
}
