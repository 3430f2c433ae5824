/*
 * A list of per-month rows. Each row holds the month and that month's income, expense and balance,
 * all as text.
 */
package com.mivitra.hsjz.bean;

import java.util.List;

/**
 * Reply of statistics: one row per month, newest first.
 */
public class statistics_bean extends All_bean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * monthTime is yyyyMM.
     */
    public static class DataBean {
        /**
         * Six digits, four for the year and then two for the month. Because of this fixed width,
         * comparing the strings orders the months by time.
         */
        private String monthTime;
        private String incomeSum;
        private String consumeSum;
        private String balance;

        public String getMonthTime() {
            return monthTime;
        }

        public String getIncomeSum() {
            return incomeSum;
        }

        public String getConsumeSum() {
            return consumeSum;
        }

        public String getBalance() {
            return balance;
        }
    }
}
