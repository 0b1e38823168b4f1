/*
 * Bridges the generic async task handler to message-course operations. executeAction casts the
 * incoming action to MessageAction, takes its course action, and hands that action with the task
 * mark to the abstract execute. The object execute returns is passed back directly.
 */
package com.welrozo.msg.message.handler;

import com.welrozo.im.sdk.action.IAction;
import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.handler.AExecuteAsyncTaskHandler;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;
import com.welrozo.msg.message.action.IMessageCourseAction;
import com.welrozo.msg.message.action.imp.MessageAction;

/**
 * 功能描述：消息异步任务操作，操作执行中处理（同步方式）
 */
public abstract class AMessageAsyncTaskMark<T extends UCSResultBean> extends AExecuteAsyncTaskHandler<T> {

    @Override
    public T executeAction(IAction action, UCSTaskMark taskMark) throws Exception {

        // Any action other than a MessageAction fails here with ClassCastException.
        final MessageAction messageAction = (MessageAction) action;
        final IMessageCourseAction iMessageCourseAction = messageAction.getMessageCourseAction();
        return execute(iMessageCourseAction, taskMark);
    }

    public abstract T execute(IMessageCourseAction action, UCSTaskMark taskMark) throws Exception;
}
