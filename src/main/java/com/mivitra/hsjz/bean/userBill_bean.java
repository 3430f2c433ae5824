/*
 * Income, expense and balance, all as text. It has the same three fields as indexT_bean's data,
 * but in a separate class.
 */
package com.mivitra.hsjz.bean;

/**
 * Reply of userBill: the current month's totals.
 */
public class userBill_bean extends All_bean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The sums are strings, so callers must parse them before doing any arithmetic.
     */
    public static class DataBean {
        private String incomeSum;
        private String consumeSum;
        private String balance;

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
