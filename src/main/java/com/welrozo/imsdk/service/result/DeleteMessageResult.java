/*
 * Result holder adding a boolean flag and a MessageItem to BaseResult.
 */
package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.MessageItem;

public final class DeleteMessageResult extends BaseResult {
    /**
     * Defaults to false. It is set on its own, and nothing in this class ties it to whether
     * lastMessage below is null.
     */
    private boolean     isDeleteLastMessage = false;
    /**
     * Null until setLastMessage is called.
     */
    private MessageItem lastMessage;

    public boolean getIsDeleteLastMessage() {
        return isDeleteLastMessage;
    }

    public MessageItem getLastMessage() {
        return lastMessage;
    }

    public void setIsDeleteLastMessage(boolean isDeleteLastMessage) {
        this.isDeleteLastMessage = isDeleteLastMessage;
    }

    public void setLastMessage(MessageItem lastMessage) {
        this.lastMessage = lastMessage;
    }
}
