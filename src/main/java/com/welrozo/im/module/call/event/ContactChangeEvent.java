package com.welrozo.im.module.call.event;

/**
 * Description: 联系人的数据变化事件
 */
public class ContactChangeEvent {
}
