/*
 * Base for session handlers that return their result bean directly. The SDK calls executeAction,
 * which casts the generic action to SessionAction and passes it to the subclass's execute. Any
 * other IAction type throws ClassCastException.
 */
package com.welrozo.session.handler;

import com.welrozo.im.sdk.action.IAction;
import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.handler.AExecuteAsyncTaskHandler;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;
import com.welrozo.session.action.imp.SessionAction;

public abstract class ASessionAsyncTaskHandler<T extends UCSResultBean> extends AExecuteAsyncTaskHandler<T> {
    @Override
    public T executeAction(IAction action, UCSTaskMark taskMark) throws Exception {
        return execute((SessionAction) action, taskMark);
    }

    public abstract T execute(SessionAction action, UCSTaskMark taskMark) throws Exception;
}
