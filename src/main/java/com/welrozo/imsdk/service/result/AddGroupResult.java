/*
 * Result holder adding a GroupInfo and an ArrayList of GroupMember to BaseResult. Each setter
 * stores the given reference, and each getter returns that same reference rather than a copy.
 */
package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.GroupInfo;
import com.welrozo.imsdk.types.GroupMember;

import java.util.ArrayList;

public final class AddGroupResult extends BaseResult {

    private GroupInfo                 groupInfo;
    /**
     * Null until setGroupMembers runs, so callers must check it before iterating.
     */
    private ArrayList<GroupMember>    groupMembers;

    public GroupInfo getGroupInfo() {
        return groupInfo;
    }

    public ArrayList<GroupMember> getGroupMembers() {
        return groupMembers;
    }

    public void setGroupInfo(GroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

    public void setGroupMembers(ArrayList<GroupMember> groupMembers) {
        this.groupMembers = groupMembers;
    }
}
