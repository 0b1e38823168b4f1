/*
 * Fetches image thumbnail records. execute issues getMessageRecord with the query bean and returns
 * its long, and doCallback parses the event JSON into a GetMessageImageRecordResponse.
 */
package com.welrozo.msg.message.handler;

import com.welrozo.im.sdk.communication.course.remote.function.im.message.gson.MessageJsonUtils;
import com.welrozo.msg.message.action.IMessageCourseAction;
import com.welrozo.msg.message.bean.response.GetMessageImageRecordResponse;
import com.welrozo.msg.message.task.mark.UCSQueryMsgRequestTaskMark;

/**
 * 功能描述：获取图片缩略图列表（图片预览）
 */
public class GetMessageImageRecordHandler extends BaseMessageIReqIdHandler<GetMessageImageRecordResponse> {

    @Override
    public GetMessageImageRecordResponse doCallback(String eventInfo, int responseStatusCode, String responseStatusReason) throws Exception {

        // The status code and reason are ignored, so the code and message come only from the JSON.
        return MessageJsonUtils.fromJson(eventInfo, GetMessageImageRecordResponse.class);
    }

    @Override
    public long execute(IMessageCourseAction action, UCSQueryMsgRequestTaskMark taskMark) throws Exception {
        return action.getMessageRecord(taskMark.getUCSQueryMsgRequestBean());
    }
}
