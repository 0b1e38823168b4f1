package com.welrozo.im.module.newteleconference.event.SelectMemberEvent;

/**
 * Summary:选择对应的列表项是否是添加或兼容踢人模式
 */
public class SelectAddOrRemoveEvent {
}
