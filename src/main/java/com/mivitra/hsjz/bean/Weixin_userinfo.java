/*
 * Holds the openid, nickname and head-image URL from WeChat's user-info reply. fastjson matches
 * each JSON key to the setter with the same property name, so renaming a setter leaves that value
 * null.
 */
package com.mivitra.hsjz.bean;

/**
 * WeChat's sns/userinfo reply (read with fastjson, which fills it through the setters).
 */
public class Weixin_userinfo {
    private String openid;
    private String nickname;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }
}
