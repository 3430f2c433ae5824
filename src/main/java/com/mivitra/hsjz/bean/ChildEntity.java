package com.mivitra.hsjz.bean;

/**
 * One child of a GroupEntity.
 */
public class ChildEntity {
    private String child;

    public ChildEntity(String child) {
        this.child = child;
    }

    public String getChild() {
        return child;
    }
}
