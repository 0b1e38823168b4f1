package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.GroupInfo;

/**
 * Result of applying to join a group: the group.
 */
public final class ApplyGroupResult extends BaseResult {
    private GroupInfo groupInfo;

    public GroupInfo getGroupInfo() {
        return groupInfo;
    }

    public void setGroupInfo(GroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }
}
