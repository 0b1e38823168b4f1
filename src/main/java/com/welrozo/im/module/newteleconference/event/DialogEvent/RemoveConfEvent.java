package com.welrozo.im.module.newteleconference.event.DialogEvent;

/**
 * 移除某个人事件
 */

public class RemoveConfEvent extends DialogControlBaseEvent{
}
