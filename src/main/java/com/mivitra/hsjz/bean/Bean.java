/*
 * Holds one list row for RecyclerViewAdapter: name, realname, mobilel, head image URL and
 * groupName. The adapter shows realname and the head image, and compares the groupName of
 * neighbouring rows to mark where a group starts.
 */
package com.mivitra.hsjz.bean;

/**
 * @ClassName: Bean
 */
public class Bean {

   private String name;
   private String realname;
   private String mobilel;
   private String headimageurl;

    public String getHeadimageurl() {
        return headimageurl;
    }

    public void setHeadimageurl(String headimageurl) {
        this.headimageurl = headimageurl;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getMobilel() {
        return mobilel;
    }

    public void setMobilel(String mobilel) {
        this.mobilel = mobilel;
    }

    /**
    * @Fields groupName: 分组的名称,如果是角色的话：就是角色的类型
    */
    private  String  groupName;

    /**
     * Arguments go in the order name, realname, mobilel, headimageurl, groupName; groupName should
     * not be null, since isItemHeader calls equals on it.
     */
    public Bean(String name, String realname, String mobilel,String headimageurl, String groupName) {
        this.name = name;
        this.realname = realname;
        this.mobilel = mobilel;
        this.headimageurl=headimageurl;
        this.groupName = groupName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
