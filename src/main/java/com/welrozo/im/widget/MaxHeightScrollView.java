/*
 * A ScrollView whose height is capped by a dimension read from its MaxHeightScrollView styleable
 * attribute; content taller than the cap scrolls inside it.
 */
package com.welrozo.im.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import cn.brameto.activity.R;

public class MaxHeightScrollView extends ScrollView {
    private float mMaxHeight;
    /**
     * 主要是为了在xml中设置最大高度
     */
    public MaxHeightScrollView(Context context) {
        this(context, null);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView);
        // If the attribute is absent, the cap stays 0, and AT_MOST 0 in onMeasure then gives the
        // view zero height.
        mMaxHeight = array.getDimension(0, 0);
        // The TypedArray has to be recycled once read, because the framework reuses these arrays.
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Adding 0.5 before the cast rounds to the nearest pixel, so 200.6 becomes 201. The
        // parent's height spec is dropped, so the cap applies even when the parent asks for an
        // exact height.
        int heightSpec = View.MeasureSpec.makeMeasureSpec((int)(mMaxHeight + 0.5f), View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightSpec);
    }

}
