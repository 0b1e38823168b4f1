package com.welrozo.im.module.chat.event;

/**
 * 滚动到底部
 */
public class ScrollToBottomEvent {
}
