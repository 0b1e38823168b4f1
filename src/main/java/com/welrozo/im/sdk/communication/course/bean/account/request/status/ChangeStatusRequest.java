package com.welrozo.im.sdk.communication.course.bean.account.request.status;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

public class ChangeStatusRequest implements RequestBean {

    private int status;

    public ChangeStatusRequest(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
