package com.welrozo.im.module.newteleconference.bean.websocketbeans;

import com.welrozo.im.module.newteleconference.bean.NormalMemberBean;

import java.util.List;

/**
 * The request (type 3) that invites more members into a running conference, sent as JSON over the
 * long socket.
 */
public class AddMembers {
    private String token;
    private int type;
    private String tmConfId;
    private List<NormalMemberBean> members;

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTmConfId(String tmConfId) {
        this.tmConfId = tmConfId;
    }

    public void setMembers(List<NormalMemberBean> members) {
        this.members = members;
    }
}
