package com.welrozo.im.sdk.communication.course.bean.collect;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 收藏内容的公共部分，messageType 即列表的条目类型
 */
public class BaseCollectContent implements MultiItemEntity {

    private int fromId;
    private String fromName;
    private String fromAvatar;
    private long messageTime;
    private int messageType;

    public int getFromId() {
        return fromId;
    }

    public void setFromId(int fromId) {
        this.fromId = fromId;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getFromAvatar() {
        return fromAvatar;
    }

    public void setFromAvatar(String fromAvatar) {
        this.fromAvatar = fromAvatar;
    }

    public long getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(long messageTime) {
        this.messageTime = messageTime;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    @Override
    public int getItemType() {
        return messageType;
    }

}
