/*
 * Narrows the generic callback task handler to account work. The inherited executeAction casts the
 * incoming action to AccountAction and hands it to execute, which each subclass implements to
 * start its request and return the long value from the account action. The typed reply is built
 * later by each subclass's doCallback.
 */
package com.welrozo.account.handler;

import com.welrozo.account.action.imp.AccountAction;
import com.welrozo.im.sdk.action.IAction;
import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.handler.AExecuteCallbackReqIdAsyncTaskHandler;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public abstract class AAccountCallbcakReqIdAsyncTaskHandler<T extends UCSResultBean> extends AExecuteCallbackReqIdAsyncTaskHandler<T> {

    /**
     * Any action that is not an AccountAction makes the cast throw ClassCastException before a
     * subclass runs.
     */
    @Override
    public long executeAction(IAction action, UCSTaskMark ucsTaskMark) throws Exception {
        return execute((AccountAction) action, ucsTaskMark);
    }

    /**
     * Runs the task described by the mark on the account action.
     */
    public abstract long execute(AccountAction accountAction, UCSTaskMark ucsTaskMark) throws Exception;
}
