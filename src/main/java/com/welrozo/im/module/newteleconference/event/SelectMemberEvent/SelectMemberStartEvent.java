/*
 * Marker subclass of SelectBaseEvent that adds no fields or methods.
 */
package com.welrozo.im.module.newteleconference.event.SelectMemberEvent;

public class SelectMemberStartEvent extends SelectBaseEvent{
    /*
        描述：该事件的使用场景是：进入选人界面的时候
     */
}
