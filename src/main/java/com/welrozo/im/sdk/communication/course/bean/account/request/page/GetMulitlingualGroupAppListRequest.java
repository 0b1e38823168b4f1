package com.welrozo.im.sdk.communication.course.bean.account.request.page;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

public class GetMulitlingualGroupAppListRequest implements RequestBean {

    private String sId;
    private String language;

    public String getsId() {
        return sId;
    }

    public void setsId(String sId) {
        this.sId = sId;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
