package com.welrozo.im.sdk.communication.course.bean.account.request.status;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

public class GetUserStatusRequest implements RequestBean {

    private int userId;

    public GetUserStatusRequest(int userId) {
        this.userId = userId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
