package com.welrozo.im.module.newteleconference.event.DialogEvent;

/**
 * 禁言某个人事件
 */

public class ForbiddenSpeakEvent extends DialogControlBaseEvent{
}
