/*
 * Holds the UCSFriendInfo list from a friend search. friends is null until setFriends is called,
 * and getFriends returns the stored list rather than a copy.
 */
package com.welrozo.im.sdk.communication.course.bean.search.result;

import com.welrozo.im.sdk.communication.course.bean.contacts.response.friend.UCSFriendInfo;

import java.util.ArrayList;

public class UCSSearchFriendInfoResult {

    public ArrayList<UCSFriendInfo> getFriends() {
        return friends;
    }

    public void setFriends(ArrayList<UCSFriendInfo> friends) {
        this.friends = friends;
    }

    private ArrayList<UCSFriendInfo> friends;
}
