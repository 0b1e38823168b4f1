package com.welrozo.im.sdk.communication.course.bean.message.request;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

public class GetLastMessageRequest implements RequestBean {

    private int sessionId;
    private int sessionType;

    public GetLastMessageRequest(int sessionId, int sessionType) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
    }

    public int getSessionId() {
        return sessionId;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public int getSessionType() {
        return sessionType;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }
}
