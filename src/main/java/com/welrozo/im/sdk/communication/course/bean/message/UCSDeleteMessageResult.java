/*
 * Carries the result of a message delete: whether the session's last message was among those
 * removed, and which message is now last, or null when the session is left empty.
 */
package com.welrozo.im.sdk.communication.course.bean.message;

/**
 * @publish
 * Description：删除消息时，会话最后一条消息被删除的结果信息。
 */
public final class UCSDeleteMessageResult {
    /**
     * Defaults to false, so a result whose setter was never called reports that the last message
     * was not deleted.
     */
    private boolean isDeleteLastMessage = false;
    private UCSMessageItem lastMessage;

    public UCSDeleteMessageResult() {}

    public boolean getIsDeleteLastMessage() {
        return isDeleteLastMessage;
    }

    /**
     * 如果删除后，会话为空，则该结果为空。
     *
     * @return {@link UCSMessageItem}对象。
     */
    public UCSMessageItem getLastMessage() {
        return lastMessage;
    }

    public void setIsDeleteLastMessage(boolean isDeleteLastMessage) {
        this.isDeleteLastMessage = isDeleteLastMessage;
    }

    public void setLastMessage(UCSMessageItem lastMessage) {
        this.lastMessage = lastMessage;
    }
}
