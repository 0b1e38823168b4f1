package com.welrozo.im.module.newteleconference.bean.websocketbeans;

import com.welrozo.im.module.newteleconference.bean.NormalMemberBean;

import java.util.List;

/**
 * The request (type 12) that starts a conference at once, sent as JSON over the short socket.
 */
public class CreateNowConference {
    private String token;
    private int type;
    private String subject;
    private String scheduserMobile;
    private int modeType;
    private List<NormalMemberBean> members;

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setScheduserMobile(String scheduserMobile) {
        this.scheduserMobile = scheduserMobile;
    }

    public void setModeType(int modeType) {
        this.modeType = modeType;
    }

    public void setMembers(List<NormalMemberBean> members) {
        this.members = members;
    }
}
