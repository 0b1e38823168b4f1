/*
 * Wraps a list of friend info records kept in the field result and exposed as the friend info
 * list; it reads null until the setter runs.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.response.friend;

import java.util.ArrayList;

/**
 * 通过分组id列表获取好友基础信息结果信息
 */
public class UCSFriendsResult {
    /**好友基础信息*/
    private ArrayList<UCSFriendInfo> result;

    public ArrayList<UCSFriendInfo> getFriendInfoList() {
        return result;
    }

    public void setFriendInfoList(ArrayList<UCSFriendInfo> result) {
        this.result = result;
    }
}
