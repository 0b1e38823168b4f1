/*
 * Lists the three states a swipe menu can be in.
 */
package com.brameto.base.widget.swiptemenu;

/**
 * 菜单状态
 */
public enum State {
    LEFTOPEN,
    RIGHTOPEN,
    CLOSE

}
