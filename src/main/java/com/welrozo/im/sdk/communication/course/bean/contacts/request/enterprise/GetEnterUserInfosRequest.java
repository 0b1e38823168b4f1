/*
 * Pairs an enterprise id with a list of user ids as a mutable RequestBean.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

import java.util.ArrayList;

public class GetEnterUserInfosRequest implements RequestBean {

    public GetEnterUserInfosRequest(int enterId, ArrayList<Integer> userIds) {
        this.enterId = enterId;
        // The list reference is kept, not copied, so later changes the caller makes to that
        // ArrayList, including added nulls, show up in this request.
        this.userIds = userIds;
    }

    private int enterId;

    private ArrayList<Integer> userIds;

    public int getEnterId() {
        return enterId;
    }

    public void setEnterId(int enterId) {
        this.enterId = enterId;
    }

    public ArrayList<Integer> getUserIds() {
        return userIds;
    }

    public void setUserIds(ArrayList<Integer> userIds) {
        this.userIds = userIds;
    }
}
