/*
 * Holds a group id and an integer all-member talk-ban setting, as a plain bean with getters and
 * setters.
 */
package com.welrozo.im.sdk.communication.course.remote.notification;

public class GroupAllForbidTalkNotifyBean {
    private int groupId;
    /**
     * Kept as an int, so any integer passes through unchanged; no range is enforced.
     */
    private int allForbidTalk;

    public GroupAllForbidTalkNotifyBean(int groupId,int allForbidTalk) {
        this.groupId = groupId;
        this.allForbidTalk = allForbidTalk;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getAllForbidTalk() {
        return allForbidTalk;
    }

    public void setAllForbidTalk(int allForbidTalk) {
        this.allForbidTalk = allForbidTalk;
    }

}
