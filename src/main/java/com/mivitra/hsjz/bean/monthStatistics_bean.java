package com.mivitra.hsjz.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of monthStatistics: the month's expense and income, each grouped by day.
 */
public class monthStatistics_bean {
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

            public static class ListBeanX {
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

        public static class IncomeBean {
            private String day;
            private List<ListBean> list;

            public String getDay() {
                return day;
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
}
