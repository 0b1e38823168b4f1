package com.welrozo.im.sdk.communication.course.bean.message.request;

import com.welrozo.im.sdk.communication.course.bean.message.type.UCSForwardType;
import com.welrozo.imsdk.types.DeviceType;
import com.welrozo.imsdk.types.MessageType;

/**
 * 创建/发送消息的请求（与客户端 UCSCreateMsgRequestBean 的字段一致），myReqId 为本地生成的请求 id
 */
public class CreateMsgRequestBean<T> extends BaseMsgRequestBean {

    private String extendData;
    private T content;
    private String contentText;
    private String pushText;
    private int imageWidth;
    private int imageHeight;
    private DeviceType device;
    private int type;
    private MessageType messageType;
    private String buffer;
    private String filePath;
    private boolean isOriginal;
    private String uploadServerUrl;
    private int uid;
    private String originalFilePath;
    private String targetFilePath;
    private boolean needToReport;
    private String hash;
    private long myReqId;
    private int forwardType = UCSForwardType.FORWARD_NO;

    public String getExtendData() {
        return extendData;
    }

    public void setExtendData(String extendData) {
        this.extendData = extendData;
    }

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public String getPushText() {
        return pushText;
    }

    public void setPushText(String pushText) {
        this.pushText = pushText;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public DeviceType getDevice() {
        return device;
    }

    public void setDevice(DeviceType device) {
        this.device = device;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public MessageType getMessageType() {
        return messageType;
    }

    public void setMessageType(MessageType messageType) {
        this.messageType = messageType;
    }

    public String getBuffer() {
        return buffer;
    }

    public void setBuffer(String buffer) {
        this.buffer = buffer;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public boolean isOriginal() {
        return isOriginal;
    }

    public void setOriginal(boolean isOriginal) {
        this.isOriginal = isOriginal;
    }

    public String getUploadServerUrl() {
        return uploadServerUrl;
    }

    public void setUploadServerUrl(String uploadServerUrl) {
        this.uploadServerUrl = uploadServerUrl;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getOriginalFilePath() {
        return originalFilePath;
    }

    public void setOriginalFilePath(String originalFilePath) {
        this.originalFilePath = originalFilePath;
    }

    public String getTargetFilePath() {
        return targetFilePath;
    }

    public void setTargetFilePath(String targetFilePath) {
        this.targetFilePath = targetFilePath;
    }

    public boolean isNeedToReport() {
        return needToReport;
    }

    public void setNeedToReport(boolean needToReport) {
        this.needToReport = needToReport;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public long getMyReqId() {
        return myReqId;
    }

    public void setMyReqId(long myReqId) {
        this.myReqId = myReqId;
    }

    public int getForwardType() {
        return forwardType;
    }

    public void setForwardType(int forwardType) {
        this.forwardType = forwardType;
    }
}
