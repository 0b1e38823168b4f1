package com.welrozo.im.module.newteleconference.event.DialogEvent;

/**
 * 静音/取消静音事件
 */

public class MuteEvent extends DialogControlBaseEvent{
}
