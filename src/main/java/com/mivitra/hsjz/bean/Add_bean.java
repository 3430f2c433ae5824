package com.mivitra.hsjz.bean;

/**
 * Holds one selectable option: a name, two Integer values imgurl and imgurl_false, and an
 * is_select flag that the constructor sets and setIs_select changes.
 */
public class Add_bean {
    private String name;
    private Integer imgurl;
    private Integer imgurl_false;
    /**
     * The only constructor always overwrites this false default with the caller's value.
     */
    private boolean is_select=false;

    public Add_bean(Integer imgurl, Integer imgurl_false, String name,boolean is_select) {
        this.imgurl = imgurl;
        this.name = name;
        this.imgurl_false=imgurl_false;
        this.is_select=is_select;
    }

    public boolean isIs_select() {
        return is_select;
    }

    public void setIs_select(boolean is_select) {
        this.is_select = is_select;
    }

    public Integer getImgurl_false() {
        return imgurl_false;
    }

    public void setImgurl_false(Integer imgurl_false) {
        this.imgurl_false = imgurl_false;
    }

    public Integer getImgurl() {
        return imgurl;
    }

    public void setImgurl(Integer imgurl) {
        this.imgurl = imgurl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
