/*
 * Holds one UCSMessageItem as the payload of a delete-message event; it is set in the constructor
 * and can be replaced through the setter.
 */
package com.welrozo.im.module.session;

import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageItem;

/**
 * @Description: 删除消息
 */
public class DeleteMsgEvent {
    private UCSMessageItem lastMsg;

    public DeleteMsgEvent(UCSMessageItem lastMsg){
        this.lastMsg=lastMsg;
    }

    public UCSMessageItem getLastMsg() {
        return lastMsg;
    }

    public void setLastMsg(UCSMessageItem lastMsg) {
        this.lastMsg = lastMsg;
    }

}
