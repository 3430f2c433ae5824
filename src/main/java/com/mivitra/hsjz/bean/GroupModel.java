/*
 * Builds sample grouped data: groupCount groups, each with childCount labelled children plus a
 * header and footer text. For example, 2 and 3 give children "第1组第1项" through "第2组第3项".
 */
package com.mivitra.hsjz.bean;

import java.util.ArrayList;

public class GroupModel {
    public static ArrayList<GroupEntity> getGroups(int groupCount, int childCount) {
        ArrayList<GroupEntity> groups = new ArrayList<>();
        for (int i = 0; i < groupCount; i++) {
            ArrayList<ChildEntity> children = new ArrayList<>();
            for (int j = 0; j < childCount; j++) {
                children.add(new ChildEntity("第" + (i + 1) + "组第" + (j + 1) + "项"));
            }
            groups.add(new GroupEntity("第" + (i + 1) + "组头部", "第" + (i + 1) + "组尾部", children));
        }
        return groups;
    }
}
