/*
 * Subclasses HeaderView without adding behaviour: each of the three constructors passes its
 * arguments straight to the matching superclass constructor, so nothing is overridden.
 */
package com.welrozo.im.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

public class UCSHeaderView extends HeaderView{
    public UCSHeaderView(Context context) {
        super(context);
    }

    public UCSHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public UCSHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
