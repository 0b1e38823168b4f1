/*
 * Runs the search-by-total query: execute hands the task's query bean to the action's
 * searchMessageByTotal. doCallback parses the JSON reply into a SearchMessageByTotalResponse with
 * the message-item deserializer.
 */
package com.welrozo.msg.message.handler;

import com.welrozo.im.sdk.communication.course.remote.function.im.message.gson.MessageJsonUtils;
import com.welrozo.msg.message.action.IMessageCourseAction;
import com.welrozo.msg.message.bean.response.SearchMessageByTotalResponse;
import com.welrozo.msg.message.task.mark.UCSQueryMsgRequestTaskMark;

public class SearchMessageByTotalHandler extends BaseMessageIReqIdHandler<SearchMessageByTotalResponse> {

    @Override
    public SearchMessageByTotalResponse doCallback(String json, int code, String message) throws Exception {

        // The code and message arguments go unused here, so the response carries only what the
        // JSON holds.
        return MessageJsonUtils.fromJsonDeserializerUCSMessageItem(json, SearchMessageByTotalResponse.class);
    }

    @Override
    public long execute(IMessageCourseAction messageCourseAction, UCSQueryMsgRequestTaskMark task) throws Exception {

        return messageCourseAction.searchMessageByTotal(task.getUCSQueryMsgRequestBean());
    }
}
