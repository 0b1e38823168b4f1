package com.welrozo.session.action.imp;

import com.welrozo.session.action.ISessionAction;
import com.welrozo.session.action.imp.course.BizCourseAction;
import com.welrozo.session.action.imp.course.SessionListCourseAction;
import com.welrozo.session.action.imp.local.BizLocalAction;
import com.welrozo.session.action.imp.local.SessionListLocalAction;

/**
 * Holds the remote (course) and local halves of session and business-notification handling.
 */
public class SessionAction implements ISessionAction {

    private SessionListCourseAction mSessionListCourseAction;
    private SessionListLocalAction mSessionListLocalAction;
    private BizCourseAction mBizCourseAction;
    private BizLocalAction mBizLocalAction;

    public SessionAction(SessionListCourseAction sessionListCourseAction, SessionListLocalAction sessionListLocalAction,
                         BizCourseAction bizCourseAction, BizLocalAction bizLocalAction) {
        mSessionListCourseAction = sessionListCourseAction;
        mSessionListLocalAction = sessionListLocalAction;
        mBizCourseAction = bizCourseAction;
        mBizLocalAction = bizLocalAction;
    }

    public SessionListCourseAction getSessionListCourseAction() {
        return mSessionListCourseAction;
    }

    public SessionListLocalAction getSessionListLocalAction() {
        return mSessionListLocalAction;
    }

    public BizCourseAction getBizCourseAction() {
        return mBizCourseAction;
    }
}
