package com.welrozo.im.module.newteleconference.event.OtherEvent;

/**
 * Summary:取消踢人模式
 */
public class CancelRemoveModeEvent {
}
