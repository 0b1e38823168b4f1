/*
 * A row container whose onInterceptTouchEvent returns the flag set by setIntercept: when true, the
 * row takes every touch itself and its children stop receiving them; when false, touches reach the
 * children as usual.
 */
package com.welrozo.im.module.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 多选时,recyclerview 一行的布局,是否可被选
 */
public class SelectableViewGroup extends RelativeLayout {

    /**
     * Starts false, so children get touches until setIntercept(true) is called.
     */
    private boolean isIntercept;

    public SelectableViewGroup(Context context) {
        super(context);
    }

    public SelectableViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectableViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isIntercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        return super.onTouchEvent(event);
    }


    public void setIntercept(boolean intercept) {
        isIntercept = intercept;
    }
}
