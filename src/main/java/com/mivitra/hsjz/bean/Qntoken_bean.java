package com.mivitra.hsjz.bean;

/**
 * Reply of daka/qntoken: data is the upload token.
 */
public class Qntoken_bean {
    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
