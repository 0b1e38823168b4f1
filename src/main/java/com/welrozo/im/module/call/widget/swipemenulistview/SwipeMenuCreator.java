/*
 * Single-method callback that is handed a SwipeMenu to build.
 */
package com.welrozo.im.module.call.widget.swipemenulistview;

public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
