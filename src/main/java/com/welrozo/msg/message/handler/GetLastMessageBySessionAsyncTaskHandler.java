/*
 * Fetches the latest message of a session synchronously. The mark is cast to
 * GetLastMessageBySessionTaskMark, and its session type and id are handed to the course action,
 * whose response is returned unchanged.
 */
package com.welrozo.msg.message.handler;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;
import com.welrozo.msg.message.action.IMessageCourseAction;
import com.welrozo.msg.message.bean.response.GetMessageItemResponse;
import com.welrozo.msg.message.task.mark.GetLastMessageBySessionTaskMark;

/**
 * 功能描述：根据sessionId获取最新一条消息异步任务
 */
public class GetLastMessageBySessionAsyncTaskHandler extends AMessageAsyncTaskMark<GetMessageItemResponse> {

    @Override
    public GetMessageItemResponse execute(IMessageCourseAction action, UCSTaskMark taskMark) throws Exception {

        // Any other mark type throws ClassCastException here.
        final int sessionType = ((GetLastMessageBySessionTaskMark) taskMark).getSessionType();
        final int sessionId = ((GetLastMessageBySessionTaskMark) taskMark).getSessionId();
        return action.getLastMessageBySession(sessionId, sessionType);
    }
}
