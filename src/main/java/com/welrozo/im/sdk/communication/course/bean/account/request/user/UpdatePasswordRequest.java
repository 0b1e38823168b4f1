package com.welrozo.im.sdk.communication.course.bean.account.request.user;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

public class UpdatePasswordRequest implements RequestBean {

    private String originalpwd;
    private String newpwd;

    public UpdatePasswordRequest(String originalpwd, String newpwd) {
        this.originalpwd = originalpwd;
        this.newpwd = newpwd;
    }

    public String getOriginalpwd() {
        return originalpwd;
    }

    public String getNewpwd() {
        return newpwd;
    }
}
