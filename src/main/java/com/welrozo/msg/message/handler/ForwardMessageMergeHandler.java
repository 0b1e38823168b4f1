/*
 * Merge-forwards stored messages via forwardMessageMerge with the create bean; callbacks are
 * parsed as send-message responses by the base.
 */
package com.welrozo.msg.message.handler;

import com.welrozo.msg.message.action.IMessageCourseAction;
import com.welrozo.msg.message.task.mark.UCSCreateMsgRequestTaskMark;

/**
 * 功能描述：合并转发历史消息 任务
 */
public class ForwardMessageMergeHandler extends BaseSendMessageHandler {


    @Override
    public long execute(IMessageCourseAction action, UCSCreateMsgRequestTaskMark taskMark) throws Exception {
        return action.forwardMessageMerge(taskMark.getUCSCreateMsgRequestBean());
    }
}
