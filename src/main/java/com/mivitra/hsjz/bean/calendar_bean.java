package com.mivitra.hsjz.bean;

import java.util.List;

/**
 * Reply of calendar: the month's totals and its entries.
 */
public class calendar_bean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String consumeSum;
        private String incomeSum;
        private List<ListBean> list;

        public String getConsumeSum() {
            return consumeSum;
        }

        public String getIncomeSum() {
            return incomeSum;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * rTime is yyyy-MM-dd.
         */
        public static class ListBean {
            private String rTime;

            public String getRTime() {
                return rTime;
            }
        }
    }
}
