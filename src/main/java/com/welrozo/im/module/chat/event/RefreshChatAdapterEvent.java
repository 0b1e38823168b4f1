/*
 * Mutable event object carrying a session id, an event type and a session type; any field not
 * given to a constructor stays 0.
 */
package com.welrozo.im.module.chat.event;

public class RefreshChatAdapterEvent {
    /**
     * mSessionType has no constructor parameter and is set only through setSessionType.
     */
    private int mSessionId, mEventType, mSessionType;

    public RefreshChatAdapterEvent() {
    }

    public int getEventType() {
        return mEventType;
    }

    public void setEventType(int eventType) {
        mEventType = eventType;
    }

    public RefreshChatAdapterEvent(int eventType) {
        this.mEventType = eventType;
    }

    public RefreshChatAdapterEvent(int sessionId, int eventType) {
        mSessionId = sessionId;
        mEventType = eventType;
    }

    public int getSessionId() {
        return mSessionId;
    }

    public void setSessionId(int sessionId) {
        mSessionId = sessionId;
    }

    public int getSessionType() {
        return mSessionType;
    }

    public void setSessionType(int sessionType) {
        mSessionType = sessionType;
    }
}
