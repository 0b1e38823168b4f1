package com.welrozo.im.module.newteleconference.bean.httpbeans;

import com.welrozo.im.module.newteleconference.bean.NormalMemberBean;

import java.util.List;

/**
 * A running or reserved conference's info (query/appo.html).
 */
public class ReservedConfDetailBean {
    private String tmConfId;
    private String subject;
    private String scheduserMobile;
    private List<NormalMemberBean> members;

    public String getTmConfId() {
        return tmConfId;
    }

    public String getSubject() {
        return subject;
    }

    public String getScheduserMobile() {
        return scheduserMobile;
    }

    public List<NormalMemberBean> getMembers() {
        return members;
    }
}
