/*
 * Sends an image message: execute passes the task's create-message bean to the action's
 * sendImageMessage and returns its long result, with the rest inherited from
 * BaseSendMessageHandler.
 */
package com.welrozo.msg.message.handler;

import com.welrozo.msg.message.action.IMessageCourseAction;
import com.welrozo.msg.message.task.mark.UCSCreateMsgRequestTaskMark;

/**
 * 发送图片消息
 */
public class SendImageMessageHandler extends BaseSendMessageHandler {

    @Override
    public long execute(IMessageCourseAction messageCourseAction, UCSCreateMsgRequestTaskMark task) throws Exception {
        return messageCourseAction.sendImageMessage(task.getUCSCreateMsgRequestBean());
    }
}
