package com.belronia.leyoutu.javabean;

/**
 * The user's account as the server gives it at login and in comment members. Stored locally as
 * JSON by LocalUserUtils.
 */
public class UserInfoResponseBean {

    private String Id;
    private String Fullname;
    private String Mobile;
    private String HeadImgUrl;
    /**
     * "男" or "女"; read in a switch, so it must not be null.
     */
    private String Sex;
    private String Birthday;
    private String Openid;
    private String Token;

    public String getId() {
        return Id;
    }

    public String getFullname() {
        return Fullname;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getHeadImgUrl() {
        return HeadImgUrl;
    }

    public String getSex() {
        return Sex;
    }

    public String getBirthday() {
        return Birthday;
    }

    public String getOpenid() {
        return Openid;
    }

    public String getToken() {
        return Token;
    }
}
