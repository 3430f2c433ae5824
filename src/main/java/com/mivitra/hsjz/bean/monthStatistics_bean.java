/*
 * Splits a month's entries into two separate lists, consume and income. Each list holds day
 * groups, and each group has a day label and that day's entries. The two group classes have the
 * same shape but are distinct types. Their entry types, ListBeanX and ListBean, both only rename
 * detailedInfo_bean.DataBean.
 */
package com.mivitra.hsjz.bean;

import java.util.List;

/**
 * Reply of monthStatistics: the month's expense and income, each grouped by day.
 */
public class monthStatistics_bean extends All_bean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ConsumeBean> consume;
        private List<IncomeBean> income;

        public List<ConsumeBean> getConsume() {
            return consume;
        }

        public List<IncomeBean> getIncome() {
            return income;
        }

        public static class ConsumeBean {
            private String day;
            private List<ListBeanX> list;

            public String getDay() {
                return day;
            }

            public List<ListBeanX> getList() {
                return list;
            }

            /**
             * Differs from IncomeBean.ListBean only in name. Both carry the full entry, including
             * its type code.
             */
            public static class ListBeanX extends detailedInfo_bean.DataBean {
            }
        }

        public static class IncomeBean {
            private String day;
            private List<ListBean> list;

            public String getDay() {
                return day;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean extends detailedInfo_bean.DataBean {
            }
        }
    }
}
