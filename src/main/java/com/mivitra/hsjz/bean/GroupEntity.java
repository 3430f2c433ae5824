package com.mivitra.hsjz.bean;

import java.util.ArrayList;

/**
 * One group of GroupModel's sample data: a header, a footer and its children.
 */
public class GroupEntity {
    private String header;
    private String footer;
    private ArrayList<ChildEntity> children;

    public GroupEntity(String header, String footer, ArrayList<ChildEntity> children) {
        this.header = header;
        this.footer = footer;
        this.children = children;
    }

    public String getHeader() {
        return header;
    }

    public String getFooter() {
        return footer;
    }

    public ArrayList<ChildEntity> getChildren() {
        return children;
    }
}
