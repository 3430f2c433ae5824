/*
 * A list of entries whose element type only renames detailedInfo_bean.DataBean, so its fields and
 * type codes apply.
 */
package com.mivitra.hsjz.bean;

import java.util.List;

/**
 * Reply of calendarInfo: one day's entries.
 */
public class calendarInfo_bean extends All_bean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends detailedInfo_bean.DataBean {
    }
}
