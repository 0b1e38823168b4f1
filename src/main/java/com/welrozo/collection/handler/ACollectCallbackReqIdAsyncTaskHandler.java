/*
 * Narrows the generic task handler to collection work: executeAction casts the incoming IAction to
 * CollectAction and passes it to the subclass's execute. Any other action type therefore fails
 * with ClassCastException.
 */
package com.welrozo.collection.handler;

import com.welrozo.collection.action.CollectAction;
import com.welrozo.im.sdk.action.IAction;
import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.handler.AExecuteCallbackReqIdAsyncTaskHandler;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public abstract class ACollectCallbackReqIdAsyncTaskHandler<T extends UCSResultBean> extends AExecuteCallbackReqIdAsyncTaskHandler<T> {

    @Override
    public long executeAction(IAction ac, UCSTaskMark taskMark) throws Exception {
        return execute((CollectAction) ac, taskMark);
    }

    public abstract long execute(CollectAction collectAction, UCSTaskMark taskMark) throws Exception;

}
