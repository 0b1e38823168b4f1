package com.welrozo.session.action.imp.course;

import com.welrozo.im.sdk.action.ACourseRequestAction;
import com.welrozo.im.sdk.communication.course.bean.session.request.GetGroupMemberRequest;
import com.welrozo.im.sdk.communication.course.bean.session.request.RecentSessionMaintainRequest;
import com.welrozo.im.sdk.communication.course.bean.session.request.SessionClearAllBadgeRequest;
import com.welrozo.im.sdk.communication.course.remote.function.im.session.UCSSessionFunction;

/**
 * Sends recent-session requests to the UCSSessionFunction remote, keyed by method name.
 */
public class SessionListCourseAction extends ACourseRequestAction {

    @Override
    protected Class getDefaultActionClass() {
        return UCSSessionFunction.class;
    }

    /**
     * option: 1 top, 2 cancel top, 3 clear the badge, 4 delete the session.
     */
    public long recentSessionMaintain(int sessionId, int sessionType, int option) {
        return requestReqIdRemote("recentSessionMaintain", new RecentSessionMaintainRequest(sessionId, sessionType, option));
    }

    public long sessionClearAllBadge() {
        return requestReqIdRemote("sessionClearAllBadge", new SessionClearAllBadgeRequest());
    }

    /**
     * Answered at once by the remote; "" when the member is not known.
     */
    public String getSenderName(int groupId, int memberId) {
        return requestStringRemote("getSenderName", new GetGroupMemberRequest(groupId, memberId));
    }
}
