/*
 * A RecyclerView with no overscroll effect and no scroll bars that always measures itself tall
 * enough to hold all its items.
 */
package com.welrozo.im.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class ChatBottomRecyclerView extends RecyclerView {

    public ChatBottomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChatBottomRecyclerView(Context context) {
        super(context);
        init();
    }

    void init() {
        setOverScrollMode(View.OVER_SCROLL_NEVER); //没有过渡滑动效果
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // Shifting MAX_VALUE right by 2 keeps the size inside the 30 bits that MeasureSpec
        // reserves for size. Under AT_MOST with this bound, the list takes its full content
        // height, and the parent's height spec is ignored.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
