package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.GroupInfo;

/**
 * Group info read from the local store.
 */
public final class GroupInfoResultBlock extends BaseResultBlock {
    private GroupInfo groupInfo;

    public GroupInfo getGroupInfo() {
        return groupInfo;
    }

    public void setGroupInfo(GroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }
}
