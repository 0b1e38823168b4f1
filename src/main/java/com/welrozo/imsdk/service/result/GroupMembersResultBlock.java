package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.GroupMember;
import java.util.ArrayList;

/**
 * Group members read from the local store.
 */
public final class GroupMembersResultBlock extends BaseResultBlock {
    private ArrayList<GroupMember> groupMembers;

    public ArrayList<GroupMember> getGroupMembers() {
        return groupMembers;
    }

    public void setGroupMembers(ArrayList<GroupMember> groupMembers) {
        this.groupMembers = groupMembers;
    }
}
