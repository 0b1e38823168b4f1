/*
 * Carries no data; receivers act on its type alone.
 */
package com.welrozo.im.module.newteleconference.event.DialogEvent;

/**
 * 用于移除悬浮框
 */

public class DestroyFloatViewEvent {
    public DestroyFloatViewEvent() {
    }
}
