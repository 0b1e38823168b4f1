/*
 * Same bridge as the synchronous handler, but for request-id tasks. executeAction unwraps the
 * MessageAction's course action and returns the long that the subclass's execute produces.
 * Subclasses build the result bean separately in doCallback.
 */
package com.welrozo.msg.message.handler;

import com.welrozo.im.sdk.action.IAction;
import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.handler.AExecuteCallbackReqIdAsyncTaskHandler;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;
import com.welrozo.msg.message.action.IMessageCourseAction;
import com.welrozo.msg.message.action.imp.MessageAction;

/**
 * 功能描述：消息异步任务操作，操作执行中处理
 */
public abstract class AMessageCallbackReqIdAsyncTaskHandler<T extends UCSResultBean> extends AExecuteCallbackReqIdAsyncTaskHandler<T> {

    @Override
    public long executeAction(IAction action, UCSTaskMark taskMark) throws Exception {

        final MessageAction messageAction = (MessageAction) action;
        final IMessageCourseAction iMessageCourseAction = messageAction.getMessageCourseAction();
        return execute(iMessageCourseAction, taskMark);
    }

    /**
     * Subclasses return the long from the course action call, or a negative code of their own when
     * they cannot dispatch.
     */
    public abstract long execute(IMessageCourseAction action, UCSTaskMark taskMark) throws Exception;
}
