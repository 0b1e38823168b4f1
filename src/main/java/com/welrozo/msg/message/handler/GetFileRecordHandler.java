/*
 * Requests offline file records via getFileRecord with the query bean; callbacks become
 * OfflineFileRecordResponse with the code and message set from the status.
 */
package com.welrozo.msg.message.handler;

import com.welrozo.msg.message.action.IMessageCourseAction;
import com.welrozo.msg.message.task.mark.UCSQueryMsgRequestTaskMark;

/**
 * 功能描述：获取离线文件记录
 */
public class GetFileRecordHandler extends BaseFileRecordMessageHandler {


    @Override
    public long execute(IMessageCourseAction action, UCSQueryMsgRequestTaskMark taskMark) throws Exception {
        return action.getFileRecord(taskMark.getUCSQueryMsgRequestBean());
    }
}
