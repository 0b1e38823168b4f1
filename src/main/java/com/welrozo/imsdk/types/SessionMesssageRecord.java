package com.welrozo.imsdk.types;

/**
 * 会话消息记录
 */
public final class SessionMesssageRecord {
    /**
     * The id and type are raw ints, not enums, and both default to 0.
     */
    private int sessionId = 0;
    private int sessionType = 0;
    /**
     * The count defaults to 0, and lastMessage stays null until it is set, so callers must check
     * it.
     */
    private int recordCount = 0;
    private MessageItem lastMessage;

    /**
     * 获取会话Id
     *
     * @return 会话Id
     */
    public int getSessionId() {
        return sessionId;
    }

    /**
     * 获取会话类型
     *
     * @return 会话类型
     */
    public int getSessionType() {
        return sessionType;
    }

    /**
     * 获取会话记录数量
     *
     * @return 会话记录数量
     */
    public int getRecordCount() {
        return recordCount;
    }

    /**
     * 获取最后一条消息
     *
     * @return 最后一条消息
     */
    public MessageItem getLastMessage() {
        return lastMessage;
    }

    /**
     * 设置会话Id
     *
     * @param sessionId 会话Id
     */
    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * 设置会话类型
     *
     * @param sessionType 会话类型
     */
    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }

    /**
     * 设置会话记录数量
     *
     * @param recordCount 会话记录数量
     */
    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    /**
     * 设置会话最后一条消息
     *
     * @param lastMessage 最后一条消息
     */
    public void setLastMessage(MessageItem lastMessage) {
        this.lastMessage = lastMessage;
    }
}
