/*
 * executeAction casts the incoming IAction to ContactAction and passes it, with the task mark, to
 * the subclass's execute, returning that long unchanged. Any other action type fails the cast with
 * ClassCastException before execute runs.
 */
package com.welrozo.contacts.handler;

import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.im.sdk.action.IAction;
import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.handler.AExecuteCallbackReqIdAsyncTaskHandler;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public abstract class AContactsCallbackReqIdAsyncTaskHandler<T extends UCSResultBean> extends AExecuteCallbackReqIdAsyncTaskHandler<T> {

    @Override
    public long executeAction(IAction action, UCSTaskMark taskMark) throws Exception {
        return this.execute((ContactAction) action, taskMark);
    }

    public abstract long execute(ContactAction action, UCSTaskMark taskMark) throws Exception;

}
