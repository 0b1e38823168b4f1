/*
 * Works like the request-id bridge, but for handlers that return their result bean T directly from
 * execute instead of a request id.
 */
package com.welrozo.im.handler;

import com.welrozo.im.action.imp.UCSChatAction;
import com.welrozo.im.sdk.action.IAction;
import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.handler.AExecuteAsyncTaskHandler;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public abstract class AUCSChataSyncTaskHandler<T extends UCSResultBean> extends AExecuteAsyncTaskHandler<T> {

    @Override
    public T executeAction(IAction action, UCSTaskMark mark) throws Exception {
        // Throws ClassCastException if the action is not a UCSChatAction.
        return execute((UCSChatAction) action, mark);
    }

    public abstract T execute(UCSChatAction action, UCSTaskMark mark) throws Exception;
}
