package com.mivitra.hsjz.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of index: the month's entries grouped by day, newest day first.
 */
public class index_bean {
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
        private String day;
        private String consumeDay;
        private String incomeDay;
        private List<ListBean> list;

        public String getDay() {
            return day;
        }

        public String getConsumeDay() {
            return consumeDay;
        }

        public String getIncomeDay() {
            return incomeDay;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private int type;
            @SerializedName("class")
            private String classX;
            private double money;
            private String remarks;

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
        }
    }
}
