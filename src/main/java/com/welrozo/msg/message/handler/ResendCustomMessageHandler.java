/*
 * Resends a custom message: execute passes the task's create-message bean to the action's
 * resendCustomMessage and returns its long result, with the rest inherited from
 * BaseSendMessageHandler.
 */
package com.welrozo.msg.message.handler;

import com.welrozo.msg.message.action.IMessageCourseAction;
import com.welrozo.msg.message.task.mark.UCSCreateMsgRequestTaskMark;

/**
 * 重新发送自定义消息
 */
public class ResendCustomMessageHandler extends BaseSendMessageHandler {

    @Override
    public long execute(IMessageCourseAction messageCourseAction, UCSCreateMsgRequestTaskMark task) throws Exception {
        return messageCourseAction.resendCustomMessage(task.getUCSCreateMsgRequestBean());
    }
}
