package com.belronia.leyoutu.javabean;

/**
 * WeChat user profile. Field names follow WeChat's lower-case keys.
 */
public class WeixinBean {

    private String openid;
    private String nickname;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
