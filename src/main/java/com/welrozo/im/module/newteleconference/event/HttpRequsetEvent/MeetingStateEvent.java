/*
 * Holds a meeting flag fixed at construction and a conference id that stays null until setConfID
 * is called. It has the same shape as HistoryEvent, but its distinct type lets subscribers tell
 * the two apart.
 */
package com.welrozo.im.module.newteleconference.event.HttpRequsetEvent;

/**http使用
 */
public class MeetingStateEvent {

    private boolean isMeeting;
    private String confID;

    public MeetingStateEvent(boolean meeting) {
        this.isMeeting = meeting;
    }

    public boolean isMeeting() {
        return isMeeting;
    }

    public void setMeeting(boolean meeting) {
        isMeeting = meeting;
    }

    public String getConfID() {
        return confID;
    }

    public void setConfID(String confID) {
        this.confID = confID;
    }
}
