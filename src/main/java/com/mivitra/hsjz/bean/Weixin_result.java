package com.mivitra.hsjz.bean;

/**
 * WeChat's sns/oauth2/access_token reply (read with fastjson, which fills it through the setters).
 */
public class Weixin_result {
    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
