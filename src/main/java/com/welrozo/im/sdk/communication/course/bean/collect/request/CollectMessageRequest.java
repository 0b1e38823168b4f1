package com.welrozo.im.sdk.communication.course.bean.collect.request;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

import java.util.ArrayList;

public class CollectMessageRequest implements RequestBean {

    private String data;
    private ArrayList<String> tags;
    private int sourceType;
    private String source;

    public CollectMessageRequest(String data, ArrayList<String> tags, int sourceType, String source) {
        this.data = data;
        this.tags = tags;
        this.sourceType = sourceType;
        this.source = source;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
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
