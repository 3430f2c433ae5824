/*
 * Three month figures, all kept as text. The class does no arithmetic, so balance is whatever the
 * reply holds and is never computed from the other two sums.
 */
package com.mivitra.hsjz.bean;

/**
 * Reply of indexT: the month's totals.
 */
public class indexT_bean extends All_bean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String consumeSum;
        private String incomeSum;
        private String balance;

        public String getConsumeSum() {
            return consumeSum;
        }

        public String getIncomeSum() {
            return incomeSum;
        }

        public String getBalance() {
            return balance;
        }
    }
}
