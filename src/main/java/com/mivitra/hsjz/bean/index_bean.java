/*
 * Each element of data is one day: a label, that day's expense and income totals as text, and the
 * day's entries. Each entry is an empty subclass of detailedInfo_bean.DataBean.
 */
package com.mivitra.hsjz.bean;

import java.util.List;

/**
 * Reply of index: the month's entries grouped by day, newest day first.
 */
public class index_bean extends All_bean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Kept as the reply's text; no date format is checked or parsed here.
         */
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

        /**
         * Adds nothing to the shared entry type; only the name is nested here.
         */
        public static class ListBean extends detailedInfo_bean.DataBean {
        }
    }
}
