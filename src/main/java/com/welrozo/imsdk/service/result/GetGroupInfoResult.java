package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.GroupInfo;

/**
 * Result of getting one group's info.
 */
public final class GetGroupInfoResult extends BaseResult {
    private GroupInfo groupInfo;

    public GroupInfo getGroupInfo() {
        return groupInfo;
    }

    public void setGroupInfo(GroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }
}
