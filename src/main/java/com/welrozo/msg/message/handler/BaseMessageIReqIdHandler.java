/*
 * Routes request-id message tasks by mark type and turns failures into negative codes. It returns
 * -210 when the action is null and -211 when the mark is null or neither request kind. It returns
 * -212 when the matching overload was not overridden. doCallback returns null unless a subclass
 * parses the event.
 */
package com.welrozo.msg.message.handler;

import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;
import com.welrozo.msg.message.action.IMessageCourseAction;
import com.welrozo.msg.message.task.mark.UCSCreateMsgRequestTaskMark;
import com.welrozo.msg.message.task.mark.UCSQueryMsgRequestTaskMark;

/**
 * 功能描述：消息IReqId操作业务处理基类
 */
public class BaseMessageIReqIdHandler<T extends UCSResultBean> extends AMessageCallbackReqIdAsyncTaskHandler<T> {

    @Override
    public long execute(IMessageCourseAction action, UCSTaskMark taskMark) throws Exception {

        // action 为空
        if (action == null) {
            return -210L;
        }
        // taskMark 为空
        if (taskMark == null) {
            return -211L;
        }

        if (taskMark instanceof UCSCreateMsgRequestTaskMark) {
            return execute(action, (UCSCreateMsgRequestTaskMark) taskMark);
        }
        if (taskMark instanceof UCSQueryMsgRequestTaskMark) {
            return execute(action, (UCSQueryMsgRequestTaskMark) taskMark);
        }

        // An unrecognized mark reuses the null-mark code -211, so callers cannot tell the two
        // cases apart.
        return -211L;
    }

    @Override
    public T doCallback(String eventInfo ,int responseStatusCode, String responseStatusReason) throws Exception{
        return null;
    }

    /**
     * Default for subclasses that handle only query marks; a create mark that reaches them gets
     * -212.
     */
    public long execute(IMessageCourseAction action, UCSCreateMsgRequestTaskMark taskMark) throws Exception {
        return -212L;
    }

    public long execute(IMessageCourseAction action, UCSQueryMsgRequestTaskMark taskMark) throws Exception {
        return -212L;
    }
}
