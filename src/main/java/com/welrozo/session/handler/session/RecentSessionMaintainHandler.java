/*
 * Runs recent-session maintenance as a no-data task. execute hands the mark's session id, session
 * type and option to the session-list course action and returns that call's long result.
 */
package com.welrozo.session.handler.session;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;
import com.welrozo.session.action.imp.SessionAction;
import com.welrozo.session.action.imp.course.SessionListCourseAction;
import com.welrozo.session.task.mark.session.RecentSessionMaintainTaskMark;

/**
 * @Description: 最近会话维护异步任务处理对象
 */
public class RecentSessionMaintainHandler extends BaseVoidHandler {

    @Override
    public long execute(SessionAction sessionAction, UCSTaskMark iUCSTaskMark) throws Exception {
        SessionListCourseAction sessionListCourseAction = sessionAction.getSessionListCourseAction();
        // Unchecked cast: a mark of any other type throws ClassCastException, which leaves execute
        // through its throws clause.
        RecentSessionMaintainTaskMark recentSessionMaintainTaskMark = (RecentSessionMaintainTaskMark) iUCSTaskMark;
        return sessionListCourseAction.recentSessionMaintain(recentSessionMaintainTaskMark.getSessionId()
                , recentSessionMaintainTaskMark.getSessionType()
                , recentSessionMaintainTaskMark.getOption());
    }
}
