/*
 * Forwards stored messages via forwardMessage with the create bean; callbacks are parsed as
 * send-message responses by the inherited base.
 */
package com.welrozo.msg.message.handler;

import com.welrozo.msg.message.action.IMessageCourseAction;
import com.welrozo.msg.message.task.mark.UCSCreateMsgRequestTaskMark;

/**
 * 功能描述：转发历史消息 任务
 */
public class ForwardMessageHandler extends BaseSendMessageHandler {


    @Override
    public long execute(IMessageCourseAction action, UCSCreateMsgRequestTaskMark taskMark) throws Exception {
        return action.forwardMessage(taskMark.getUCSCreateMsgRequestBean());
    }
}
