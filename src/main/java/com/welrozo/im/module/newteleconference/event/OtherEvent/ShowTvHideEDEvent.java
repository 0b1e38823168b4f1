/*
 * Marker event with no fields or methods; only its type carries meaning.
 */
package com.welrozo.im.module.newteleconference.event.OtherEvent;

public class ShowTvHideEDEvent {
    /*
        描述：隐藏编辑状态，显示TV状态
     */
}
