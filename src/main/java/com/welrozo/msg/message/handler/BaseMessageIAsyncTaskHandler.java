/*
 * Routes synchronous message tasks by mark type. execute returns null for a null action or mark,
 * and sends create-request marks and query-request marks to the matching overloads. Both overloads
 * return null here, so a subclass overrides only the one for the mark it handles.
 */
package com.welrozo.msg.message.handler;

import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;
import com.welrozo.msg.message.action.IMessageCourseAction;
import com.welrozo.msg.message.task.mark.UCSCreateMsgRequestTaskMark;
import com.welrozo.msg.message.task.mark.UCSQueryMsgRequestTaskMark;

/**
 * 功能描述：消息异步任务操作业务处理基类
 */
public class BaseMessageIAsyncTaskHandler<T extends UCSResultBean> extends AMessageAsyncTaskMark<T> {

    @Override
    public T execute(IMessageCourseAction action, UCSTaskMark taskMark) throws Exception {

        if (action == null || taskMark == null) {
            return null;
        }

        if (taskMark instanceof UCSCreateMsgRequestTaskMark) {
            return execute(action, (UCSCreateMsgRequestTaskMark) taskMark);
        }
        if (taskMark instanceof UCSQueryMsgRequestTaskMark) {
            return execute(action, (UCSQueryMsgRequestTaskMark) taskMark);
        }
        // Unknown mark types produce null, the same as the null-input case.
        return null;
    }

    public T execute(IMessageCourseAction action, UCSCreateMsgRequestTaskMark taskMark) throws Exception {
        return null;
    }

    public T execute(IMessageCourseAction action, UCSQueryMsgRequestTaskMark taskMark) throws Exception {
        return null;
    }
}
