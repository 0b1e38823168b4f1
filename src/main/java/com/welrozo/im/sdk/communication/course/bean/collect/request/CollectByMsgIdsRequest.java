package com.welrozo.im.sdk.communication.course.bean.collect.request;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

import java.util.ArrayList;

public class CollectByMsgIdsRequest implements RequestBean {

    private int sessionId;
    private int sessionType;
    private ArrayList<String> msgIds;
    private ArrayList<String> tags;
    private int sourceType;
    private String source;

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

    public ArrayList<String> getMsgIds() {
        return msgIds;
    }

    public void setMsgIds(ArrayList<String> msgIds) {
        this.msgIds = msgIds;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
