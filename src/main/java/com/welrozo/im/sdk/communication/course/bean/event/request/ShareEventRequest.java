package com.welrozo.im.sdk.communication.course.bean.event.request;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

public class ShareEventRequest implements RequestBean {

    private String sId;
    private String url;
    private int eventCode;
    private int objectType;
    private int objectValue;

    public String getsId() {
        return sId;
    }

    public void setsId(String sId) {
        this.sId = sId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getEventCode() {
        return eventCode;
    }

    public void setEventCode(int eventCode) {
        this.eventCode = eventCode;
    }

    public int getObjectType() {
        return objectType;
    }

    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }

    public int getObjectValue() {
        return objectValue;
    }

    public void setObjectValue(int objectValue) {
        this.objectValue = objectValue;
    }
}
