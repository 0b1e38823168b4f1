package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.FriendInfo;

/**
 * Result of getting one friend's info.
 */
public final class FriendInfoResult extends BaseResult {
    private FriendInfo friendInfo;

    public FriendInfo getFriendInfo() {
        return friendInfo;
    }

    public void setFriendInfo(FriendInfo friendInfo) {
        this.friendInfo = friendInfo;
    }
}
