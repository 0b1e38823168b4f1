/*
 * Holds a conference id and the conference state, mute and recording values as plain ints, each 0
 * until set. It extends LongSocketBaseEvent like the other long-connection events. The same four
 * values also appear in EnterConfControlEvent, which adds the subject, the member list and more.
 */
package com.welrozo.im.module.newteleconference.event.LongWebSocketEvent;

/**
 * 会议状态、静音、录音状态事件
 */

public class ConferenceStateEvent extends LongSocketBaseEvent {


    private int tmConfId;
    private int conferenceState;
    private int mute;
    private int recordStatus;

    public int getTmConfId() {
        return tmConfId;
    }

    public void setTmConfId(int tmConfId) {
        this.tmConfId = tmConfId;
    }

    public int getConferenceState() {
        return conferenceState;
    }

    public void setConferenceState(int conferenceState) {
        this.conferenceState = conferenceState;
    }

    public int getMute() {
        return mute;
    }

    public void setMute(int mute) {
        this.mute = mute;
    }

    public int getRecordStatus() {
        return recordStatus;
    }

    public void setRecordStatus(int recordStatus) {
        this.recordStatus = recordStatus;
    }
}
