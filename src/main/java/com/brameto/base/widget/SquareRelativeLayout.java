/*
 * Lays out its children as a LinearLayout forced into a square whose side is the width allowed by
 * the parent's measure spec. onMeasure records the default size, reads the width back, and passes
 * it to the superclass as an exact spec for both sides.
 */
package com.brameto.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 正方形布局,以layout_width的长度为准(以系统measureSpec长度为准)
 */
public class SquareRelativeLayout extends LinearLayout {

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareRelativeLayout(Context context) {
        super(context);
    }

    /**
     * Example: a width spec of 300 px, EXACTLY or AT_MOST, gives 300 by 300 whatever the height
     * spec is; an UNSPECIFIED width gives 0 by 0.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //一定要在super上面,不然无效
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        //获取wrap_content后的自己喜欢的大小
        int measureWidth = getMeasuredWidth();
        int measureWidthSpec = MeasureSpec.makeMeasureSpec(measureWidth, MeasureSpec.EXACTLY);
        super.onMeasure(measureWidthSpec, measureWidthSpec);
    }
}
