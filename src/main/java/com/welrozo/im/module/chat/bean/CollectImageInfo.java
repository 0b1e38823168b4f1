package com.welrozo.im.module.chat.bean;

import java.io.Serializable;

/**
 * 会话中一张可收藏的图片：图片地址和发送者信息（大图浏览时收藏用）
 */
public class CollectImageInfo implements Serializable {
    private String imgUri;
    private int senderId;
    private String senderName;
    private String senderAvatar;

    public String getImgUri() {
        return imgUri;
    }

    public void setImgUri(String imgUri) {
        this.imgUri = imgUri;
    }

    public int getSenderId() {
        return senderId;
    }

    public void setSenderId(int senderId) {
        this.senderId = senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderAvatar() {
        return senderAvatar;
    }

    public void setSenderAvatar(String senderAvatar) {
        this.senderAvatar = senderAvatar;
    }
}
