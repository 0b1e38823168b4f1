package com.welrozo.im.sdk.communication.course.bean.contacts.request.group;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

public class GetGroupMembersRequest implements RequestBean {

    private int groupId;
    private int limit;
    private boolean showSignal;

    public GetGroupMembersRequest(int groupId, int limit) {
        this.groupId = groupId;
        this.limit = limit;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getLimit() {
        return limit;
    }

    public boolean isShowSignal() {
        return showSignal;
    }

    public void setShowSignal(boolean showSignal) {
        this.showSignal = showSignal;
    }
}
