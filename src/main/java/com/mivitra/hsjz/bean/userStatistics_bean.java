package com.mivitra.hsjz.bean;

/**
 * Reply of userStatistics.
 */
public class userStatistics_bean {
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

    /**
     * isBudget is 1 when the budget is on, 2 when off.
     */
    public static class DataBean {
        private int dayCount;
        private int detailedDay;
        private int detailedCount;
        private int isBudget;
        private String budgetMoney;

        public int getDayCount() {
            return dayCount;
        }

        public int getDetailedDay() {
            return detailedDay;
        }

        public int getDetailedCount() {
            return detailedCount;
        }

        public int getIsBudget() {
            return isBudget;
        }

        public String getBudgetMoney() {
            return budgetMoney;
        }
    }
}
