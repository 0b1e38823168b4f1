/*
 * Runs the roaming-context query: execute hands the task's query bean to the action's
 * getRoamingContext and returns its long result. doCallback later parses the JSON reply into a
 * GetRoamingContextResponse using the message-item deserializer.
 */
package com.welrozo.msg.message.handler;

import com.welrozo.im.sdk.communication.course.remote.function.im.message.gson.MessageJsonUtils;
import com.welrozo.msg.message.action.IMessageCourseAction;
import com.welrozo.msg.message.bean.response.GetRoamingContextResponse;
import com.welrozo.msg.message.task.mark.UCSQueryMsgRequestTaskMark;

public class GetRoamingContextHandler extends BaseMessageIReqIdHandler<GetRoamingContextResponse> {

    @Override
    public GetRoamingContextResponse doCallback(String json, int code, String message) throws Exception {
        GetRoamingContextResponse response = MessageJsonUtils.fromJsonDeserializerUCSMessageItem(json, GetRoamingContextResponse.class);
        // Code and message are set after parsing, so the callback's own values replace whatever
        // the JSON held for them.
        response.setCode(code);
        response.setMessage(message);

        return response;
    }

    @Override
    public long execute(IMessageCourseAction messageCourseAction, UCSQueryMsgRequestTaskMark task) throws Exception {
        return messageCourseAction.getRoamingContext(task.getUCSQueryMsgRequestBean());
    }
}
