package com.welrozo.im.module.newteleconference.event.DialogEvent;

/**
 * 修改会议主题事件
 */

public class ChangeThemeEvent extends DialogControlBaseEvent{
}
