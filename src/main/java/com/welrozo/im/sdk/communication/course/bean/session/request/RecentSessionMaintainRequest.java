/*
 * Carries a session id, a session type and an option code as a RequestBean; all three are set at
 * construction and can be changed later through setters.
 */
package com.welrozo.im.sdk.communication.course.bean.session.request;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

public class RecentSessionMaintainRequest implements RequestBean {

    private int sessionId;

    private int sessionType;

    /**
     * Operation code stored as given; neither the constructor nor the setter checks it against any
     * set of values.
     */
    private int option;

    public RecentSessionMaintainRequest(int sessionId, int sessionType, int option) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.option = option;
    }

    public int getSessionId() {
        return sessionId;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public int getSessionType() {
        return sessionType;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }

    public int getOption() {
        return option;
    }

    public void setOption(int option) {
        this.option = option;
    }
}
