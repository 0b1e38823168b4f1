/*
 * Carries a type code, a conference id and a list of NormalMemberBean entries, unlike the other
 * long-connection events shown, which use MemberStateBean. The type code has no meaning within
 * this class, and every field stays 0 or null until its setter is called.
 */
package com.welrozo.im.module.newteleconference.event.LongWebSocketEvent;

import com.welrozo.im.module.newteleconference.bean.NormalMemberBean;

import java.util.List;

public class WrongNumEvent extends LongSocketBaseEvent {


    private int type;
    private int tmConfId;
    private List<NormalMemberBean> members;


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTmConfId() {
        return tmConfId;
    }

    public void setTmConfId(int tmConfId) {
        this.tmConfId = tmConfId;
    }

    public List<NormalMemberBean> getMembers() {
        return members;
    }

    public void setMembers(List<NormalMemberBean> members) {
        this.members = members;
    }
}
