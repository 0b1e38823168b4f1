/*
 * Deletes a session's messages synchronously. The action returns a JSON string for the query bean,
 * which is parsed straight into a DeleteMessageBySessionResponse. Its code and message therefore
 * come only from that JSON.
 */
package com.welrozo.msg.message.handler;

import com.welrozo.im.sdk.communication.course.remote.function.im.message.gson.MessageJsonUtils;
import com.welrozo.msg.message.action.IMessageCourseAction;
import com.welrozo.msg.message.bean.response.DeleteMessageBySessionResponse;
import com.welrozo.msg.message.task.mark.UCSQueryMsgRequestTaskMark;

/**
 * 功能描述：根据sessionId和sessionType删除消息
 */
public class DeleteMessageBySessionHandler extends BaseMessageIAsyncTaskHandler {

    @Override
    public DeleteMessageBySessionResponse execute(IMessageCourseAction action, UCSQueryMsgRequestTaskMark taskMark) throws Exception {

        final String jsonResult = action.deleteMessageBySession(taskMark.getUCSQueryMsgRequestBean());
        return MessageJsonUtils.fromJson(jsonResult, DeleteMessageBySessionResponse.class);
    }
}
