/*
 * Carries the month's expense and income totals as text, plus the month's entries. Each entry is
 * an empty subclass of detailedInfo_bean.DataBean, so it has that class's fields.
 */
package com.mivitra.hsjz.bean;

import java.util.List;

/**
 * Reply of calendar: the month's totals and its entries.
 */
public class calendar_bean extends All_bean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Both totals stay strings, so any number formatting comes from the reply, not from this
         * class.
         */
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

        public static class ListBean extends detailedInfo_bean.DataBean {
        }
    }
}
