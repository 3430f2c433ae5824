package com.mivitra.hsjz.bean;

import java.io.Serializable;

/**
 * Reply of userlogin and tokenLogin: the signed-in user with the token to use from now on.
 */
public class WxLogin_bean extends All_bean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Kept by SharedUtils.putBean as the saved login; an empty one (no-argument constructor)
     * stands for no login.
     */
    public static class DataBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String token;
        private String nickName;
        private String headImgUrl;

        public DataBean() {
        }

        public String getToken() {
            return token;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }
    }
}
