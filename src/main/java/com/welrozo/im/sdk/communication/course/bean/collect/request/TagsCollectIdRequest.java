package com.welrozo.im.sdk.communication.course.bean.collect.request;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

import java.util.ArrayList;

public class TagsCollectIdRequest implements RequestBean {

    private ArrayList<String> collectIds;
    private ArrayList<String> tags;

    public TagsCollectIdRequest(ArrayList<String> collectIds, ArrayList<String> tags) {
        this.collectIds = collectIds;
        this.tags = tags;
    }

    public ArrayList<String> getCollectIds() {
        return collectIds;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }
}
