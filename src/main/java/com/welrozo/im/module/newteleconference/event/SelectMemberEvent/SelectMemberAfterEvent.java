/*
 * Marker subclass of SelectBaseEvent that adds no fields or methods.
 */
package com.welrozo.im.module.newteleconference.event.SelectMemberEvent;

public class SelectMemberAfterEvent extends SelectBaseEvent {
    /*
        描述：该事件的使用场景是：选中人员时/同时联动存储在选中集合中的人员变化
     */
}
