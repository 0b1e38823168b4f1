/*
 * Carries one enterprise id set only by the constructor. With no setter, it stays fixed
 * afterwards.
 */
package com.welrozo.im.module.contacts.event;

/**
 * Description: 设置默认企业号事件
 */
public class SetDefaultEnterEvent {

    private int defaultEnterId = 0;

    public SetDefaultEnterEvent(int defaultEnterId) {
        this.defaultEnterId = defaultEnterId;
    }

    public int getDefaultEnterId() {
        return defaultEnterId;
    }
}
