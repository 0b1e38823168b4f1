/*
 * Holds two lists for a conference: emcee as plain strings and members as name-and-mobile beans.
 * toString prints both through each list's own toString. Both lists stay null until set, and
 * setters store the lists passed in without copying them.
 */
package com.welrozo.im.module.newteleconference.bean.httpbeans;

import com.welrozo.im.module.newteleconference.bean.NormalMemberBean;
import com.welrozo.im.module.newteleconference.event.HttpRequsetEvent.ConfHttpRequestBaseEvent;

import java.util.List;

public class UsedNumberBean extends ConfHttpRequestBaseEvent {
    private List<String> emcee;
    private List<NormalMemberBean> members;

    @Override
    public String toString() {
        return "UsedNumberBean{" +
                "emcee=" + emcee +
                ", members=" + members +
                '}';
    }

    public List<String> getEmcee() {
        return emcee;
    }

    public void setEmcee(List<String> emcee) {
        this.emcee = emcee;
    }

    public List<NormalMemberBean> getMembers() {
        return members;
    }

    public void setMembers(List<NormalMemberBean> members) {
        this.members = members;
    }
}
