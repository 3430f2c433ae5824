package com.mivitra.hsjz.bean;

/**
 * Model of one page of StatisticsFragment's banner.
 */
public class CustomViewsInfo {
    private String info;

    public CustomViewsInfo(String info) {
        this.info = info;
    }
}
