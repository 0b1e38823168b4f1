/*
 * Has no fields; subscribers respond only to an instance arriving.
 */
package com.welrozo.im.module.newteleconference.event.DialogEvent;

/**
 * 进入会议主界面事件
 */

public class EnterConfMainEvent {
    public EnterConfMainEvent() {
    }
}
