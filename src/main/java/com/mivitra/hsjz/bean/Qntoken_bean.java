package com.mivitra.hsjz.bean;

/**
 * Reply of daka/qntoken: data is the upload token.
 */
public class Qntoken_bean extends All_bean {
    private String data;

    public String getData() {
        return data;
    }
}
