/*
 * Requests filtered message records via getMessageRecord with the query bean; result parsing is
 * left to MessageRecordResultHandler.
 */
package com.welrozo.msg.message.handler;

import com.welrozo.msg.message.MessageModule;
import com.welrozo.msg.message.action.IMessageCourseAction;
import com.welrozo.msg.message.task.mark.UCSQueryMsgRequestTaskMark;

/**
 * 功能描述：获取消息记录（筛选文件或图片详情）
 */
public class GetMessageRecordHandler extends MessageRecordResultHandler {

    /**
     * The module is passed unchanged to the parent constructor.
     */
    public GetMessageRecordHandler(MessageModule module) {
        super(module);
    }

    @Override
    public long execute(IMessageCourseAction action, UCSQueryMsgRequestTaskMark taskMark) throws Exception {
        return action.getMessageRecord(taskMark.getUCSQueryMsgRequestBean());
    }
}
