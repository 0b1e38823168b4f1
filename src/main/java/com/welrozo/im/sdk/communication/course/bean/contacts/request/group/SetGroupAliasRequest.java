package com.welrozo.im.sdk.communication.course.bean.contacts.request.group;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

public class SetGroupAliasRequest implements RequestBean {

    private int groupId;
    private String groupAlias;

    public SetGroupAliasRequest(int groupId, String groupAlias) {
        this.groupId = groupId;
        this.groupAlias = groupAlias;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupAlias() {
        return groupAlias;
    }

    public void setGroupAlias(String groupAlias) {
        this.groupAlias = groupAlias;
    }
}
