package com.welrozo.im.sdk.communication.course.bean.contacts.request.group;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

public class InviteUserJoinGroupRequest implements RequestBean {

    private int groupId;
    private int userId;
    private String remark;

    public InviteUserJoinGroupRequest(int groupId, int userId, String remark) {
        this.groupId = groupId;
        this.userId = userId;
        this.remark = remark;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
