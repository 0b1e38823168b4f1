/*
 * Result holder adding one int friendGroupId to BaseResult; it reads 0 until setFriendGroupId is
 * called.
 */
package com.welrozo.imsdk.service.result;

public final class AddFriendGroupResult extends BaseResult {
    private int friendGroupId;

    public int getFriendGroupId() {
        return friendGroupId;
    }

    public void setFriendGroupId(int friendGroupId) {
        this.friendGroupId = friendGroupId;
    }
}
