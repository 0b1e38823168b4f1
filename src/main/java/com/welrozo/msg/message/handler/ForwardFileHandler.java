/*
 * Forwards a file: the create bean goes to forwardFile, and the callback is parsed as a
 * send-message response.
 */
package com.welrozo.msg.message.handler;

import com.welrozo.msg.message.action.IMessageCourseAction;
import com.welrozo.msg.message.task.mark.UCSCreateMsgRequestTaskMark;

/**
 * 功能描述：转发文件 异步任务
 */
public class ForwardFileHandler extends BaseSendMessageHandler {


    @Override
    public long execute(IMessageCourseAction action, UCSCreateMsgRequestTaskMark taskMark) throws Exception {
        return action.forwardFile(taskMark.getUCSCreateMsgRequestBean());
    }
}
