package com.mivitra.hsjz.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of detailedInfo: one entry.
 */
public class detailedInfo_bean extends All_bean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * type 1 is income, 2 expense. rTime is yyyy-MM-dd, cTime yyyy-MM-dd HH:mm. The entries of
     * the other replies have the same fields.
     */
    public static class DataBean {
        private int id;
        private int type;
        @SerializedName("class")
        private String classX;
        private double money;
        private String remarks;
        private String rTime;
        private String cTime;

        public int getId() {
            return id;
        }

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

        public String getRTime() {
            return rTime;
        }

        public String getCTime() {
            return cTime;
        }
    }
}
