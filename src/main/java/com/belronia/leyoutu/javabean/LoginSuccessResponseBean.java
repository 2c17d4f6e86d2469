/*
 * Adds one result field of type UserInfoResponseBean to what BaseResponseBean defines, with plain
 * accessors.
 */
package com.belronia.leyoutu.javabean;

public class LoginSuccessResponseBean extends BaseResponseBean {

    private UserInfoResponseBean result;

    public UserInfoResponseBean getResult() {
        return result;
    }

    public void setResult(UserInfoResponseBean result) {
        this.result = result;
    }
}
