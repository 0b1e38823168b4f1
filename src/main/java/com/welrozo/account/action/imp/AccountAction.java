/*
 * Bundles the four course actions for authentication, user, status and group-app requests into one
 * IAccountAction, so callers reach each through its getter. The references are set once in the
 * constructor and never reassigned within this class. The getters return the concrete classes, not
 * the interfaces.
 */
package com.welrozo.account.action.imp;

import com.welrozo.account.action.IAccountAction;
import com.welrozo.account.action.imp.course.AuthCourseAction;
import com.welrozo.account.action.imp.course.MyPageCourseAction;
import com.welrozo.account.action.imp.course.StatusCourseAction;
import com.welrozo.account.action.imp.course.UserCourseAction;

public class AccountAction implements IAccountAction {

    private AuthCourseAction mAuthCourseAction;
    private UserCourseAction mUserCourseAction;
    private StatusCourseAction mStatusCourseAction;
    private MyPageCourseAction mMyPageCourseAction;

    /**
     * Stores the arguments as given with no null checks, so a null passed here only shows up when
     * a caller uses the matching getter's result.
     */
    public AccountAction(AuthCourseAction authCourseAction,
                         UserCourseAction userCourseAction,
                         StatusCourseAction statusCourseAction,
                         MyPageCourseAction myPageCourseAction) {
        mAuthCourseAction = authCourseAction;
        mUserCourseAction = userCourseAction;
        mStatusCourseAction = statusCourseAction;
        mMyPageCourseAction = myPageCourseAction;
    }

    public AuthCourseAction getAuthCourseAction() {
        return mAuthCourseAction;
    }

    public UserCourseAction getUserCourseAction() {
        return mUserCourseAction;
    }

    public StatusCourseAction getStatusCourseAction() {
        return mStatusCourseAction;
    }

    public MyPageCourseAction getMyPageCourseAction() {
        return mMyPageCourseAction;
    }

}
