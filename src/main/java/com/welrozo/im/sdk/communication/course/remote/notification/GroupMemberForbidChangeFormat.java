/*
 * Package-private bean pairing a group id with a list of the SDK's GroupMember entries for talk
 * bans. Its field names match those of GroupMemberForbidChangeNotifyBean, so with Gson's default
 * naming both give the same top-level JSON keys.
 */
package com.welrozo.im.sdk.communication.course.remote.notification;

import com.welrozo.imsdk.types.GroupMember;

import java.util.ArrayList;

class GroupMemberForbidChangeFormat {
    private int groupId;
    private ArrayList<GroupMember> userForbidTalk;

    /**
     * Keeps the caller's list by reference; nothing is copied or checked.
     */
    public GroupMemberForbidChangeFormat(int groupId, ArrayList<GroupMember> userForbidTalk) {
        this.groupId = groupId;
        this.userForbidTalk = userForbidTalk;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public ArrayList<GroupMember> getUserForbidTalk() {
        return userForbidTalk;
    }

    public void setUserForbidTalk(ArrayList<GroupMember> userForbidTalk) {
        this.userForbidTalk = userForbidTalk;
    }
}
