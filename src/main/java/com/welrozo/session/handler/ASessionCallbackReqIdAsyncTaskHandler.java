/*
 * Base for session handlers whose result arrives later through a callback. executeAction casts the
 * action to SessionAction and returns the long from the subclass's execute. Subclasses also
 * implement doCallback, which builds the result bean from the callback's data, code and message.
 */
package com.welrozo.session.handler;

import com.welrozo.im.sdk.action.IAction;
import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.handler.AExecuteCallbackReqIdAsyncTaskHandler;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;
import com.welrozo.session.action.imp.SessionAction;

public abstract class ASessionCallbackReqIdAsyncTaskHandler<T extends UCSResultBean>
        extends AExecuteCallbackReqIdAsyncTaskHandler<T> {

    @Override
    public long executeAction(IAction action, UCSTaskMark taskMark) throws Exception {
        return execute((SessionAction) action, taskMark);
    }

    public abstract long execute(SessionAction action, UCSTaskMark taskMark) throws Exception;
}
