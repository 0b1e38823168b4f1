package com.welrozo.im.sdk.communication.course.remote.function.collect.callback;

/**
 * 按消息 id 收藏的结果：收藏 id 与收藏的数据
 */
public class UCSCollectMsgByIdsResult {

    private String collectId;
    private String collectData;

    public String getCollectId() {
        return collectId;
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }

    public String getCollectData() {
        return collectData;
    }

    public void setCollectData(String collectData) {
        this.collectData = collectData;
    }
}
