/*
 * Looks up a message by id synchronously. The action returns JSON for the query bean, which the
 * message-item deserializer turns into a GetMessageItemResponse. Its code and message come only
 * from that JSON.
 */
package com.welrozo.msg.message.handler;

import com.welrozo.im.sdk.communication.course.remote.function.im.message.gson.MessageJsonUtils;
import com.welrozo.msg.message.action.IMessageCourseAction;
import com.welrozo.msg.message.bean.response.GetMessageItemResponse;
import com.welrozo.msg.message.task.mark.UCSQueryMsgRequestTaskMark;

/**
 * 功能描述：根据messageId获取消息
 */
public class GetMessageByIdHandler extends BaseMessageIAsyncTaskHandler<GetMessageItemResponse> {

    @Override
    public GetMessageItemResponse execute(IMessageCourseAction action, UCSQueryMsgRequestTaskMark taskMark) throws Exception {

        final String jsonResult = action.getMessageById(taskMark.getUCSQueryMsgRequestBean());
        // The deserializer's return value is cast, so it must produce a GetMessageItemResponse.
        return (GetMessageItemResponse) MessageJsonUtils.fromJsonDeserializerUCSMessageItem(jsonResult, GetMessageItemResponse.class);
    }
}
