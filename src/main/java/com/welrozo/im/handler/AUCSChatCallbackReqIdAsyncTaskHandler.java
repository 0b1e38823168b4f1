/*
 * Bridges the generic SDK handler, whose executeAction takes any IAction and returns a long
 * request id, to chat handlers that implement execute against UCSChatAction.
 */
package com.welrozo.im.handler;

import com.welrozo.im.action.imp.UCSChatAction;
import com.welrozo.im.sdk.action.IAction;
import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.handler.AExecuteCallbackReqIdAsyncTaskHandler;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public abstract class AUCSChatCallbackReqIdAsyncTaskHandler<T extends UCSResultBean> extends AExecuteCallbackReqIdAsyncTaskHandler<T> {

    @Override
    public long executeAction(IAction action, UCSTaskMark mark) throws Exception {
        // The cast throws ClassCastException unless the dispatcher passes a UCSChatAction.
        return execute((UCSChatAction) action, mark);
    }

    public abstract long execute(UCSChatAction action, UCSTaskMark mark) throws Exception;
}
