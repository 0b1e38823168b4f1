/*
 * Asks the status course action to change the status to the value carried by a
 * ChangeStatusTaskMark; callback behaviour is inherited from BaseVoidHandler.
 */
package com.welrozo.account.handler.status;

import com.welrozo.account.action.imp.AccountAction;
import com.welrozo.account.handler.BaseVoidHandler;
import com.welrozo.account.task.mark.status.ChangeStatusTaskMark;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class ChangeStatusHandler extends BaseVoidHandler {
    public ChangeStatusHandler() {
    }

    @Override
    public long execute(AccountAction action, UCSTaskMark mark) throws Exception {
        return action.getStatusCourseAction().changeStatus(((ChangeStatusTaskMark) mark).getStatus());
    }
}
