/*
 * Deletes one message by id. execute passes the query bean to deleteMessageById and returns its
 * long. doCallback parses the event JSON into a DeleteMessageByIdResponse through the message-item
 * deserializer, then sets its code and message from the callback status and reason.
 */
package com.welrozo.msg.message.handler;

import com.welrozo.im.sdk.communication.course.remote.function.im.message.gson.MessageJsonUtils;
import com.welrozo.msg.message.action.IMessageCourseAction;
import com.welrozo.msg.message.bean.response.DeleteMessageByIdResponse;
import com.welrozo.msg.message.task.mark.UCSQueryMsgRequestTaskMark;

/**
 * 功能描述：删除一条消息
 */
public class DeleteMessageByIdHandler extends BaseMessageIReqIdHandler<DeleteMessageByIdResponse> {
    @Override
    public DeleteMessageByIdResponse doCallback(String eventInfo, int responseStatusCode, String responseStatusReason) throws Exception {
        DeleteMessageByIdResponse deleteMessageByIdResponse = (DeleteMessageByIdResponse) MessageJsonUtils.fromJsonDeserializerUCSMessageItem(eventInfo, DeleteMessageByIdResponse.class);
        // The callback status takes precedence over any code or message carried in the JSON.
        deleteMessageByIdResponse.setCode(responseStatusCode);
        deleteMessageByIdResponse.setMessage(responseStatusReason);

        return deleteMessageByIdResponse;
    }

    @Override
    public long execute(IMessageCourseAction action, UCSQueryMsgRequestTaskMark taskMark) throws Exception {
        return action.deleteMessageById(taskMark.getUCSQueryMsgRequestBean());
    }
}
