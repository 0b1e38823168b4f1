package com.welrozo.account.action.error;

import com.welrozo.im.sdk.action.ACourseRequestAction;

/**
 * Course action that names no default action class.
 */
public class AccountCourseAction extends ACourseRequestAction {

    @Override
    protected Class getDefaultActionClass() {
        // Returns null, so no function class is bound by default.
        return null;
    }
}
