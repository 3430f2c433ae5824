/*
 * Holds three integer counts, a budget on/off flag and the budget amount as text.
 */
package com.mivitra.hsjz.bean;

/**
 * Reply of userStatistics.
 */
public class userStatistics_bean extends All_bean {
    private DataBean data;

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
        /**
         * Test it against 1 and 2 explicitly. An absent key leaves the int at Java's default 0,
         * which is neither value.
         */
        private int isBudget;
        /**
         * Kept as text whatever isBudget says; nothing here ties the two together.
         */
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
