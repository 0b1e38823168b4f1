/*
 * Result of a cloud message fetch callback: a message id and a list of message items, both null
 * until set.
 */
package com.welrozo.im.sdk.communication.course.bean.message;

import java.util.ArrayList;

/**
 * @publish
 *
 * 获取云聊消息，回调返回的结果信息。
 *
 */
public final class UCSRoamingContextResult
{
    private String msgId;
    /**
     * The list is stored by reference in setMessages and returned as is by getMessages, without
     * copying.
     */
    private ArrayList<UCSMessageItem> messages;

    public UCSRoamingContextResult()
    {
    }

    /**
     * 获取消息Id。
     *
     * @return 消息Id。
     */
    public String getMsgId()
    {
	return msgId;
    }

    /**
     * 获取消息列表。
     *
     * @return 返回{@link UCSMessageItem}列表。
     */
    public ArrayList<UCSMessageItem> getMessages()
    {
	return messages;
    }

    public void setMsgId(String msgId)
    {
	this.msgId = msgId;
    }

    public void setMessages(ArrayList<UCSMessageItem> messages)
    {
	this.messages = messages;
    }
}
