package com.welrozo.im.sdk.communication.course.remote.notification;

/**
 * 群类型变更的通知，enterId 为内部群所属的企业
 */
public class GroupTypeChangeNotifyBean {

    private int groupId;
    private int groupType;
    private int enterId;

    public GroupTypeChangeNotifyBean(int groupId, int groupType, int enterId) {
        this.groupId = groupId;
        this.groupType = groupType;
        this.enterId = enterId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public int getEnterId() {
        return enterId;
    }

    public void setEnterId(int enterId) {
        this.enterId = enterId;
    }
}
