package com.welrozo.im.sdk.communication.course.bean.session.request;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

public class GetGroupMemberRequest implements RequestBean {

    private int groupId;
    private int memberId;

    public GetGroupMemberRequest(int groupId, int memberId) {
        this.groupId = groupId;
        this.memberId = memberId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }
}
