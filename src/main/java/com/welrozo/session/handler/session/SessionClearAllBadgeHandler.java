/*
 * Clears the badges of all sessions as a no-data task. execute ignores the task mark and returns
 * the long result of the session-list course action.
 */
package com.welrozo.session.handler.session;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;
import com.welrozo.session.action.imp.SessionAction;
import com.welrozo.session.action.imp.course.SessionListCourseAction;

/**
 * @Description: 清理所有会话角标异步任务处理对象
 */
public class SessionClearAllBadgeHandler extends BaseVoidHandler {

    @Override
    public long execute(SessionAction sessionAction, UCSTaskMark iUCSTaskMark) throws Exception {
        SessionListCourseAction sessionListCourseAction = sessionAction.getSessionListCourseAction();
        // No field of the mark is read, so any mark type works for this handler.
        return sessionListCourseAction.sessionClearAllBadge();
    }
}
