package com.welrozo.im.task.mark;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * 截屏事件上报需要携带的信息
 */
public class AppearCaptureEventTaskMark extends UCSTaskMark {

    private String sId; //会话id
    private int eventCode; //事件码
    private String content; //事件内容

    public String getsId() {
        return sId;
    }

    public void setsId(String sId) {
        this.sId = sId;
    }

    public int getEventCode() {
        return eventCode;
    }

    public void setEventCode(int eventCode) {
        this.eventCode = eventCode;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
