/*
 * Holds two independent integer lists, enterprise ids and user ids, as a mutable RequestBean.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

import java.util.ArrayList;

public class IsInSameEnterRequest implements RequestBean {
    /**
     * Both lists are kept by reference. Nothing ties their lengths or pairs their elements, so
     * callers decide how the two relate.
     */
    public IsInSameEnterRequest(ArrayList<Integer> enterIds, ArrayList<Integer> userIds) {
        this.enterIds = enterIds;
        this.userIds = userIds;
    }

    private ArrayList<Integer> enterIds;

    private ArrayList<Integer> userIds;

    public ArrayList<Integer> getEnterIds() {
        return enterIds;
    }

    public void setEnterIds(ArrayList<Integer> enterIds) {
        this.enterIds = enterIds;
    }

    public ArrayList<Integer> getUserIds() {
        return userIds;
    }

    public void setUserIds(ArrayList<Integer> userIds) {
        this.userIds = userIds;
    }
}
