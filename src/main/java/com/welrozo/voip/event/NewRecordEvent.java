package com.welrozo.voip.event;

/**
 * <p>
 * 描述：UCS-新建呼叫记录的事件
 */

public class NewRecordEvent {
}
