/*
 * Narrows the parent's generic action dispatch to configuration actions. executeAction casts the
 * incoming action to IConfigAction and passes it, with the task mark, to the subclass's execute,
 * returning that long value unchanged.
 */
package com.welrozo.im.sdk.handler.config;

import com.welrozo.im.sdk.action.IAction;
import com.welrozo.im.sdk.action.IConfigAction;
import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.handler.AExecuteCallbackReqIdAsyncTaskHandler;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public abstract class AConfigCallbackReqidAsyncTaskHandler<T extends UCSResultBean> extends AExecuteCallbackReqIdAsyncTaskHandler<T> {

    @Override
    public long executeAction(IAction action,UCSTaskMark taskMark) throws Exception {
        // An action that is not an IConfigAction makes this cast throw ClassCastException, which
        // leaves executeAction uncaught.
        return execute((IConfigAction) action,taskMark);
    }

    public abstract long execute(IConfigAction action,UCSTaskMark taskMark);

}
