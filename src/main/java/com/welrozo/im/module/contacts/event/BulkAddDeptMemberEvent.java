package com.welrozo.im.module.contacts.event;

/**
 * Description: 批量添加组织架构成员的事件
 */
public class BulkAddDeptMemberEvent {

}
