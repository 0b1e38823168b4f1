package com.welrozo.im.module.newteleconference.bean.httpbeans;

import com.welrozo.im.module.newteleconference.bean.NormalMemberBean;
import com.welrozo.im.module.newteleconference.event.HttpRequsetEvent.ConfHttpRequestBaseEvent;

import java.util.List;

/**
 * One page of past conferences (query/historyconf.html), posted as a request event; code -1 marks
 * a failed request.
 */
public class HistoryConfBean extends ConfHttpRequestBaseEvent {
    public int code;
    private int totalSize;
    private List<ResultListBean> resultList;

    public int getTotalSize() {
        return totalSize;
    }

    public List<ResultListBean> getResultList() {
        return resultList;
    }

    /**
     * A past conference; members, cost and the recording are filled in from its detail when the
     * row is expanded.
     */
    public static class ResultListBean {
        private String tmConfId;
        private String subject;
        private long startTime;
        private String memberNames;
        private int isRecording;
        private String recordURL;
        private int duration;
        private double cost;
        private String userName;
        private String scheduserMobile;
        private List<NormalMemberBean> members;
        private transient boolean expand;

        public String getTmConfId() {
            return tmConfId;
        }

        public String getSubject() {
            return subject;
        }

        public long getStartTime() {
            return startTime;
        }

        public String getMemberNames() {
            return memberNames;
        }

        public int getIsRecording() {
            return isRecording;
        }

        public String getRecordURL() {
            return recordURL;
        }

        public void setRecordURL(String recordURL) {
            this.recordURL = recordURL;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public double getCost() {
            return cost;
        }

        public void setCost(double cost) {
            this.cost = cost;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setScheduserMobile(String scheduserMobile) {
            this.scheduserMobile = scheduserMobile;
        }

        public List<NormalMemberBean> getMembers() {
            return members;
        }

        public void setMembers(List<NormalMemberBean> members) {
            this.members = members;
        }

        public boolean isExpand() {
            return expand;
        }

        public void setExpand(boolean expand) {
            this.expand = expand;
        }
    }
}
