package com.BriteTor.tommsframework;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * One slot of the video layout the server sent: the user shown in it, its index in the layout
 * list, and its rectangle on screen.
 */
public class LayoutInfo {
    private final long userCode;
    private final int index;
    private final Rect bounds;

    public LayoutInfo(long userCode, int index, int left, int top, int width, int height) {
        this.userCode = userCode;
        this.index = index;
        this.bounds = new Rect(left, top, left + width, top + height);
    }

    public int getIndex() {
        return index;
    }

    public boolean contains(Point point) {
        return bounds.contains(point.x, point.y);
    }
}
