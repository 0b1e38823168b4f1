package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.FriendInfo;

/**
 * Friend info read from the local store.
 */
public final class FriendInfoResultBlock extends BaseResultBlock {
    private FriendInfo friendInfo;

    public FriendInfo getFriendInfo() {
        return friendInfo;
    }

    public void setFriendInfo(FriendInfo friendInfo) {
        this.friendInfo = friendInfo;
    }
}
