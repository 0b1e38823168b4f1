/*
 * Requests offline file records by total via getFileRecordByTotal; callbacks become
 * OfflineFileRecordResponse, with the status overriding the JSON code.
 */
package com.welrozo.msg.message.handler;

import com.welrozo.msg.message.action.IMessageCourseAction;
import com.welrozo.msg.message.task.mark.UCSQueryMsgRequestTaskMark;

/**
 * 功能描述：按总数获取离线文件记录
 */
public class GetFileRecordByTotalHandler extends BaseFileRecordMessageHandler {


    @Override
    public long execute(IMessageCourseAction action, UCSQueryMsgRequestTaskMark taskMark) throws Exception {
        return action.getFileRecordByTotal(taskMark.getUCSQueryMsgRequestBean());
    }
}
