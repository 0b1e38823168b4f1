/*
 * Wraps the user public info list from a friend search, kept in the field result. It is null until
 * setUserPublicInfoList runs and is returned uncopied.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.response.friend;

import com.welrozo.im.sdk.communication.course.bean.account.response.user.UCSUserPublicInfo;

import java.util.ArrayList;

/**
 * 搜索好友结果信息
 */
public class UCSSearchFriendResult {
    /**用户公开信息*/
    private ArrayList<UCSUserPublicInfo> result;

    public ArrayList<UCSUserPublicInfo> getUserPublicInfoList() {
        return result;
    }

    public void setUserPublicInfoList(ArrayList<UCSUserPublicInfo> result) {
        this.result = result;
    }
}
