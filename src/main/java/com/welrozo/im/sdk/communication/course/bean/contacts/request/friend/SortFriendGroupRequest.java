/*
 * Wraps a list of UCSFriendGroup entries as a mutable RequestBean and keeps them in the order the
 * caller built the list.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.request.friend;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.friend.UCSFriendGroup;

import java.util.ArrayList;

public class SortFriendGroupRequest implements RequestBean {
    public SortFriendGroupRequest(ArrayList<UCSFriendGroup> friendGroups) {
        // The list is kept by reference, not copied, so reordering it after construction changes
        // what this request carries.
        this.friendGroups = friendGroups;
    }

    private ArrayList<UCSFriendGroup> friendGroups;

    public ArrayList<UCSFriendGroup> getFriendGroups() {
        return friendGroups;
    }

    public void setFriendGroups(ArrayList<UCSFriendGroup> friendGroups) {
        this.friendGroups = friendGroups;
    }
}
