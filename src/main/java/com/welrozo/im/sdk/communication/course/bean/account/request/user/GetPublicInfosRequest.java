package com.welrozo.im.sdk.communication.course.bean.account.request.user;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

import java.util.ArrayList;

public class GetPublicInfosRequest implements RequestBean {

    private ArrayList<Integer> userIds;

    public GetPublicInfosRequest(ArrayList<Integer> userIds) {
        this.userIds = userIds;
    }

    public ArrayList<Integer> getUserIds() {
        return userIds;
    }

    public void setUserIds(ArrayList<Integer> userIds) {
        this.userIds = userIds;
    }
}
