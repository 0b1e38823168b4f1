package com.welrozo.im.sdk.communication.course.bean.contacts.request.group;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

import java.util.ArrayList;

public class AddGroupRequest implements RequestBean {

    private String groupName;
    private boolean internal;
    private int enterId;
    private boolean openInvitation;
    private String avatar;
    private ArrayList<Integer> userIds;

    public AddGroupRequest(String groupName, boolean internal, int enterId, boolean openInvitation, String avatar, ArrayList<Integer> userIds) {
        this.groupName = groupName;
        this.internal = internal;
        this.enterId = enterId;
        this.openInvitation = openInvitation;
        this.avatar = avatar;
        this.userIds = userIds;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public boolean isInternal() {
        return internal;
    }

    public int getEnterId() {
        return enterId;
    }

    public void setEnterId(int enterId) {
        this.enterId = enterId;
    }

    public boolean isOpenInvitation() {
        return openInvitation;
    }

    public void setOpenInvitation(boolean openInvitation) {
        this.openInvitation = openInvitation;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public ArrayList<Integer> getUserIds() {
        return userIds;
    }

    public void setUserIds(ArrayList<Integer> userIds) {
        this.userIds = userIds;
    }
}
