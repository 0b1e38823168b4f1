/*
 * Fetches messages by time synchronously. The JSON from getMessageByTime is turned into a
 * GetMessageItemResponse by the message-item deserializer, and no status fields are overwritten.
 */
package com.welrozo.msg.message.handler;

import com.welrozo.im.sdk.communication.course.remote.function.im.message.gson.MessageJsonUtils;
import com.welrozo.msg.message.action.IMessageCourseAction;
import com.welrozo.msg.message.bean.response.GetMessageItemResponse;
import com.welrozo.msg.message.task.mark.UCSQueryMsgRequestTaskMark;

/**
 * 功能描述：根据时长获取消息
 */
public class GetMessageByTimeHandler extends BaseMessageIAsyncTaskHandler<GetMessageItemResponse> {

    @Override
    public GetMessageItemResponse execute(IMessageCourseAction action, UCSQueryMsgRequestTaskMark taskMark) throws Exception {
        // Unlike the request-id handlers, this call returns the result JSON itself.
        final String jsonResult = action.getMessageByTime(taskMark.getUCSQueryMsgRequestBean());
        return (GetMessageItemResponse) MessageJsonUtils.fromJsonDeserializerUCSMessageItem(jsonResult, GetMessageItemResponse.class);
    }
}
