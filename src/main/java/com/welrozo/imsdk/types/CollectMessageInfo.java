package com.welrozo.imsdk.types;

import java.util.ArrayList;

/**
 * 收藏消息信息
 */
public final class CollectMessageInfo {
    /** 收藏ID **/
    private String collectId = "";
    /** 收藏消息详细内容体 **/
    private String data = "";
    /** 收藏标签 **/
    private ArrayList<String> tags;
    /** 收藏创建时间 **/
    private long createTime = 0;
    /** 收藏消息来源类型 **/
    private short sourceType = 0;
    /** 收藏消息来源 **/
    private String source = "";

    /**
     * 构造函数
     */
    public CollectMessageInfo(){
        // tags is the only field without a default, so it stays null until setTags is called.
        super();
    }

    /**
     * 返回收藏ID
     * @return
     */
    public String getCollectId() {
        return collectId;
    }
    /**
     * 设置收藏ID
     * @param collectId
     */
    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }

    /**
     * 返回收藏消息详细内容体
     * @return
     */
    public String getData() {
        return data;
    }
    /**
     * 设置收藏消息详细内容体
     * @param data
     */
    public void setData(String data) {
        this.data = data;
    }

    /**
     * 返回收藏标签
     * @return
     */
    public ArrayList<String> getTags() {
        // Returns the stored list itself, or null if setTags was never called.
        return tags;
    }
    /**
     * 设置收藏标签
     * @param tags
     */
    public void setTags(ArrayList<String> tags) {
        // Keeps the caller's list by reference, and null is stored as given.
        this.tags = tags;
    }

    /**
     * 返回收藏创建时间
     * @return
     */
    public long getCreateTime() {
        // Defaults to 0, and the time unit is not fixed by this class.
        return createTime;
    }
    /**
     * 设置收藏创建时间
     * @param createTime
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * 返回收藏消息来源类型
     * @return
     */
    public short getSourceType() {
        // This holds the raw number of a CollectSourceType (0, 1 or 100), and no mapping is done
        // here.
        return sourceType;
    }
    /**
     * 设置收藏消息来源类型
     * @param sourceType
     */
    public void setSourceType(short sourceType) {
        // Stores any short, including numbers that have no CollectSourceType constant.
        this.sourceType = sourceType;
    }

    /**
     * 返回收藏消息来源
     * @return
     */
    public String getSource() {
        return source;
    }
    /**
     * 设置收藏消息来源
     * @param source
     */
    public void setSource(String source) {
        this.source = source;
    }
}
