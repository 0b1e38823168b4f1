/*
 * Holds the results of inviting several users to join an enterprise, as a list of
 * UCSInviteUserJoinEnterResult under result; the list is null until setResult is called.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise;

import java.util.ArrayList;

/**
 * 多个邀请用户加入企业返回信息
 */

public class UCSInviteUsersJoinEnterResult {

    private ArrayList<UCSInviteUserJoinEnterResult> result;

    public ArrayList<UCSInviteUserJoinEnterResult> getResult() {
        return result;
    }

    public void setResult(ArrayList<UCSInviteUserJoinEnterResult> result) {
        this.result = result;
    }
}
