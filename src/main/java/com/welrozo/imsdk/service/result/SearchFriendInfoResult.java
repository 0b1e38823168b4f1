package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.FriendInfo;
import java.util.ArrayList;

/**
 * Friends found by a search.
 */
public final class SearchFriendInfoResult extends BaseResult {
    private ArrayList<FriendInfo> friends;

    public ArrayList<FriendInfo> getFriends() {
        return friends;
    }

    public void setFriends(ArrayList<FriendInfo> friends) {
        this.friends = friends;
    }
}
