/*
 * Carries the details of one past conference: who scheduled it, its subject, duration, charge,
 * recording URL, record file length field and member list. The members are NormalMemberBean
 * objects. Every field is plain state set and read through accessors, except tmConfId, whose role
 * is described on the field itself.
 */
package com.welrozo.im.module.newteleconference.bean.httpbeans;

import com.welrozo.im.module.newteleconference.bean.NormalMemberBean;
import com.welrozo.im.module.newteleconference.event.HttpRequsetEvent.ConfHttpRequestBaseEvent;

import java.util.List;

public class HistoryConfDetailBean extends ConfHttpRequestBaseEvent{
    private   String userName;
    private   String scheduserMobile;
    private   String subject;
    /**
     * Whole-number duration; its unit is not set by this class.
     */
    private   int duration;
    private   double chargeSum;
    private   String recordFileUrl;
    /**
     * Each member holds a name and mobile number; the list stays null until setMembers is called.
     */
    private   List<NormalMemberBean> members;

    /**
     * Package-private, unlike the other fields, and left out of toString.
     */
    int fileTimeLeg;

    /**
     * The conference the detail was asked for, set by the request.
     */
    private   String tmConfId;

    @Override
    public String toString() {
        return "HistoryConfDetailBean{" +
                "userName='" + userName + '\'' +
                ", scheduserMobile='" + scheduserMobile + '\'' +
                ", subject='" + subject + '\'' +
                ", duration=" + duration +
                ", chargeSum=" + chargeSum +
                ", recordFileUrl='" + recordFileUrl + '\'' +
                ", members=" + members +
                '}';
    }

    public int getFileTimeLeg() {
        return fileTimeLeg;
    }

    public void setFileTimeLeg(int fileTimeLeg) {
        this.fileTimeLeg = fileTimeLeg;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getScheduserMobile() {
        return scheduserMobile;
    }

    public void setScheduserMobile(String scheduserMobile) {
        this.scheduserMobile = scheduserMobile;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public double getChargeSum() {
        return chargeSum;
    }

    public void setChargeSum(double chargeSum) {
        this.chargeSum = chargeSum;
    }

    public String getRecordFileUrl() {
        return recordFileUrl;
    }

    public void setRecordFileUrl(String recordFileUrl) {
        this.recordFileUrl = recordFileUrl;
    }

    public List<NormalMemberBean> getMembers() {
        return members;
    }

    /**
     * Stores the list passed in without copying it, so later changes the caller makes to that list
     * show through getMembers.
     */
    public void setMembers(List<NormalMemberBean> members) {
        this.members = members;
    }

    public String getTmConfId() {
        return tmConfId;
    }

    public void setTmConfId(String tmConfId) {
        this.tmConfId = tmConfId;
    }
}
