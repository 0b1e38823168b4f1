/*
 * Plain record of one recalled message: the message id, the recall text, the recall time and the
 * sender id. It is filled either through the four-argument constructor or through the no-argument
 * constructor followed by the setters. RecallMessageDao inserts it and reads it back.
 */
package com.welrozo.msg.message.storage.db.bean;

/**
 * <p>
 * 撤回数据表
 */
public class RecallMessageTable {

    /**
     * Matched by RecallMessageDao against its id list, so it must be set before insert for the row
     * to be found again.
     */
    private String messageId;

    private String recallMessageText;

    /**
     * Held as a long; the unit and clock are whatever the caller supplies, as nothing here
     * converts it.
     */
    private long recallTime;

    private long senderId;

    public RecallMessageTable(String messageId, String recallMessageText,
                              long recallTime, long senderId) {
        this.messageId = messageId;
        this.recallMessageText = recallMessageText;
        this.recallTime = recallTime;
        this.senderId = senderId;
    }

    /**
     * Leaves every field at its default (null or 0) until the setters run.
     */
    public RecallMessageTable() {
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getRecallMessageText() {
        return recallMessageText;
    }

    public void setRecallMessageText(String recallMessageText) {
        this.recallMessageText = recallMessageText;
    }

    public long getRecallTime() {
        return recallTime;
    }

    public void setRecallTime(long recallTime) {
        this.recallTime = recallTime;
    }

    public long getSenderId() {
        return senderId;
    }

    public void setSenderId(long senderId) {
        this.senderId = senderId;
    }
}
