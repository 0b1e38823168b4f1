package com.welrozo.im.sdk.communication.course.bean.message;

/**
 * 对应 imsdk MessageItem 的消息，content 为具体消息内容，扩展数据已解析为 UCSExtendData；发送者名称、头像、是否提醒与撤回提示由本端补充
 */
public class UCSMessageItem<T> {

    private String msgid;
    private int sessionId;
    private int sessionType;
    private int senderId;
    private int senderType;
    private int messageType;
    private T content;
    private long timestamp;
    private boolean isOffline;
    private boolean isSync;
    private int sendCode;
    private UCSExtendData extendData;
    private String senderName;
    private String senderAvatar;
    private boolean remind;
    private String localRecallMessageText;

    public String getMsgid() {
        return msgid;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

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

    public int getSenderId() {
        return senderId;
    }

    public void setSenderId(int senderId) {
        this.senderId = senderId;
    }

    public int getSenderType() {
        return senderType;
    }

    public void setSenderType(int senderType) {
        this.senderType = senderType;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isSync() {
        return isSync;
    }

    public void setSync(boolean isSync) {
        this.isSync = isSync;
    }

    public int getSendCode() {
        return sendCode;
    }

    public void setSendCode(int sendCode) {
        this.sendCode = sendCode;
    }

    public UCSExtendData getExtendData() {
        return extendData;
    }

    public void setExtendData(UCSExtendData extendData) {
        this.extendData = extendData;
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

    public boolean isRemind() {
        return remind;
    }

    public void setRemind(boolean remind) {
        this.remind = remind;
    }

    public String getLocalRecallMessageText() {
        return localRecallMessageText;
    }

    public void setLocalRecallMessageText(String localRecallMessageText) {
        this.localRecallMessageText = localRecallMessageText;
    }
}
