package com.welrozo.im.sdk.communication.course.bean.message;

/**
 * 消息的本地扩展数据：发送状态、本地文件路径、图片路径、是否未读
 */
public class UCSExtendData {

    private String filePath;
    private int sendStatus;
    private String imagePath;
    private boolean isUnread;

    public UCSExtendData() {
    }

    public UCSExtendData(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    public UCSExtendData(boolean isUnread) {
        this.isUnread = isUnread;
    }

    public UCSExtendData(int sendStatus, String filePath, String imagePath) {
        this.sendStatus = sendStatus;
        this.filePath = filePath;
        this.imagePath = imagePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public boolean isUnread() {
        return isUnread;
    }

    public void setUnread(boolean isUnread) {
        this.isUnread = isUnread;
    }
}
