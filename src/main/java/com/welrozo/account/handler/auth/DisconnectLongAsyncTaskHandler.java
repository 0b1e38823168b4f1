/*
 * Disconnects without waiting for a callback: executeAction calls disconnectLong on the auth
 * course action and wraps the returned string in a result bean. Unlike the account handlers it
 * extends the plain execute handler, so the bean is returned directly.
 */
package com.welrozo.account.handler.auth;

import com.welrozo.account.action.imp.AccountAction;
import com.welrozo.im.sdk.action.IAction;
import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.handler.AExecuteAsyncTaskHandler;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;
import com.welrozo.im.sdk.utils.code.CommonCode;

public class DisconnectLongAsyncTaskHandler extends AExecuteAsyncTaskHandler<UCSResultBean<String>> {

    @Override
    public UCSResultBean<String> executeAction(IAction action, UCSTaskMark ucsTaskMark) throws Exception {
        // A null action, or one that is not an AccountAction, yields null instead of a bean.
        if (action == null) {
            return null;
        } else if (action instanceof AccountAction) {
            AccountAction accountAction = (AccountAction) action;
            String string = accountAction.getAuthCourseAction().disconnectLong();
            UCSResultBean<String> ucsResultBean = new UCSResultBean<>();
            // The success code is set without examining the returned string.
            ucsResultBean.setCode(CommonCode.COMMON_CODE_SUCCESS);
            ucsResultBean.setResult(string);
            return ucsResultBean;
        }
        return null;
    }
}
