/*
 * Immutable pair of an isTalk flag and an int type, delivered through GroupModel.getShutUpData.
 */
package com.welrozo.im.module.chat.bean;

public class GroupShutUpData {
    private boolean isTalk;
    private int type;

    public GroupShutUpData(boolean isTalk, int type) {
        this.isTalk = isTalk;
        this.type = type;
    }

    public boolean isTalk() {
        return isTalk;
    }

    public int getType() {
        return type;
    }
}
