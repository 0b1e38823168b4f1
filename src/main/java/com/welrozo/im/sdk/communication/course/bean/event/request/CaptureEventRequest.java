package com.welrozo.im.sdk.communication.course.bean.event.request;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

public class CaptureEventRequest implements RequestBean {

    private String sId;
    private String content;
    private int eventCode;

    public String getsId() {
        return sId;
    }

    public void setsId(String sId) {
        this.sId = sId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getEventCode() {
        return eventCode;
    }

    public void setEventCode(int eventCode) {
        this.eventCode = eventCode;
    }
}
