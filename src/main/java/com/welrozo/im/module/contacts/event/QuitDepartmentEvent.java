package com.welrozo.im.module.contacts.event;

/**
 * Description: 退出部门成功事件
 */
public class QuitDepartmentEvent {
}
