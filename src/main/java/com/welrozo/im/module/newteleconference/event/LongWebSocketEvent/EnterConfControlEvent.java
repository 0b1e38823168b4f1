/*
 * Carries the data for entering conference control: the conference id, subject, user name,
 * password, state, mute and recording values, access number, a control flag and the member list.
 * Its id, state, mute and recording fields match those of ConferenceStateEvent. Int fields default
 * to 0 and the others to null until their setters run. None of the values is checked or
 * interpreted here.
 */
package com.welrozo.im.module.newteleconference.event.LongWebSocketEvent;

import com.welrozo.im.module.newteleconference.bean.websocketbeans.MemberStateBean;

import java.util.List;

/**
 * 进入会控事件
 */

public class EnterConfControlEvent extends LongSocketBaseEvent {

    private int tmConfId;
    private String subject;
    private String userName;
    private String conferenctPwd;
    private int conferenceState;
    private int mute;
    private int recordStatus;
    private String accessNumber;
    /**
     * An int rather than a boolean; this class gives its values no meaning.
     */
    private int isControl;

    /**
     * The list reference is kept exactly as passed to setMembers, with no copy, so changes made
     * through either reference are shared; it is null until set.
     */
    private List<MemberStateBean> members;


    public int getTmConfId() {
        return tmConfId;
    }

    public void setTmConfId(int tmConfId) {
        this.tmConfId = tmConfId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getConferenctPwd() {
        return conferenctPwd;
    }

    public void setConferenctPwd(String pwd) {
        this.conferenctPwd = pwd;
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

    public String getAccessNumber() {
        return accessNumber;
    }

    public void setAccessNumber(String accessNumber) {
        this.accessNumber = accessNumber;
    }

    public int getIsControl() {
        return isControl;
    }

    public void setIsControl(int isControl) {
        this.isControl = isControl;
    }

    public List<MemberStateBean> getMembers() {
        return members;
    }

    public void setMembers(List<MemberStateBean> members) {
        this.members = members;
    }

}
