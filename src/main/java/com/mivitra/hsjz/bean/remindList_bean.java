package com.mivitra.hsjz.bean;

import java.util.List;

/**
 * Reply of remindList: the user's reminders, ordered by time.
 */
public class remindList_bean extends All_bean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        /**
         * Time of day, "HH:mm".
         */
        private String time;
        /**
         * 1 on, 2 off.
         */
        private int state;

        public int getId() {
            return id;
        }

        public String getTime() {
            return time;
        }

        public int getState() {
            return state;
        }
    }
}
