/*
 * Holds a group id and a list of UCSGroupMember entries for talk-ban changes, as a plain bean with
 * getters and setters. Unlike GroupMemberForbidChangeFormat, it uses the UCS member type.
 */
package com.welrozo.im.sdk.communication.course.remote.notification;

import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupMember;

import java.util.List;

public class GroupMemberForbidChangeNotifyBean {
    private int groupId;
    /**
     * Declared as List rather than ArrayList, so any List implementation is accepted. The
     * reference is stored as given.
     */
    private List<UCSGroupMember> userForbidTalk;

    public GroupMemberForbidChangeNotifyBean(int groupId, List<UCSGroupMember> userForbidTalk) {
        this.groupId = groupId;
        this.userForbidTalk = userForbidTalk;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public List<UCSGroupMember> getUserForbidTalk() {
        return userForbidTalk;
    }

    public void setUserForbidTalk(List<UCSGroupMember> userForbidTalk) {
        this.userForbidTalk = userForbidTalk;
    }
}
