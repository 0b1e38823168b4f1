/*
 * Immutable pair of an enterName string and a group type int, delivered through
 * GroupModel.getGroupTypeData.
 */
package com.welrozo.im.module.chat.bean;

public class GroupTypeData {
    private String enterName;
    private int groupType;

    public GroupTypeData(String enterName, int groupType) {
        this.enterName = enterName;
        this.groupType = groupType;
    }

    public String getEnterName() {
        return enterName;
    }

    public int getGroupType() {
        return groupType;
    }
}
