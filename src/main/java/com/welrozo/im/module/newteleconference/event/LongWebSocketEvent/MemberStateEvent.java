/*
 * Wraps one MemberStateBean update. The bean is held by reference, so later changes made to it by
 * the poster are also visible to receivers of this event.
 */
package com.welrozo.im.module.newteleconference.event.LongWebSocketEvent;

import com.welrozo.im.module.newteleconference.bean.websocketbeans.MemberStateBean;

/**
 * 成员状态更新事件
 */

public class MemberStateEvent extends LongSocketBaseEvent{
    MemberStateBean data;

    public MemberStateEvent(MemberStateBean data) {
        this.data = data;
    }

    public MemberStateBean getData() {
        return data;
    }

    public void setData(MemberStateBean data) {
        this.data = data;
    }
}
