package com.welrozo.im.sdk.communication.course.bean.collect.result;

import com.welrozo.im.sdk.communication.course.bean.collect.UCSCollectDataBean;

import java.util.ArrayList;

/**
 * 一条收藏记录
 */
public class UCSColletMessageInfo {

    private String collectId;
    private UCSCollectDataBean data;
    private ArrayList<String> tags;
    private int sourceType;
    private String source;
    private long createTime;

    public String getCollectId() {
        return collectId;
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }

    public UCSCollectDataBean getData() {
        return data;
    }

    public void setData(UCSCollectDataBean data) {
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

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
