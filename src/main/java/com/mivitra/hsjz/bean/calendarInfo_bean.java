package com.mivitra.hsjz.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of calendarInfo: one day's entries.
 */
public class calendarInfo_bean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int type;
        @SerializedName("class")
        private String classX;
        private double money;
        private String remarks;

        public int getType() {
            return type;
        }

        public String getClassX() {
            return classX;
        }

        public double getMoney() {
            return money;
        }

        public String getRemarks() {
            return remarks;
        }
    }
}
