package com.welrozo.im.sdk.communication.course.bean.account.request.status;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

import java.util.ArrayList;

public class GetUsersStatusRequest implements RequestBean {

    private ArrayList<Integer> listUserId;

    public GetUsersStatusRequest(ArrayList<Integer> listUserId) {
        this.listUserId = listUserId;
    }

    public ArrayList<Integer> getListUserId() {
        return listUserId;
    }

    public void setListUserId(ArrayList<Integer> listUserId) {
        this.listUserId = listUserId;
    }
}
