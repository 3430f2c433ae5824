package com.mivitra.hsjz.bean;

/**
 * Reply of the calls that return only code and msg.
 */
public class All_bean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
