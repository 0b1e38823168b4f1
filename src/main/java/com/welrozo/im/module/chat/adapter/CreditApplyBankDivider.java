/*
 * Adds a fixed bottom gap under every RecyclerView item except those in the last row, so spacing
 * appears only between rows. The span count comes from a grid or staggered-grid layout manager,
 * and is 1 for any other layout. isLastRaw works out the row from position and item count alone,
 * treating every item as one span wide.
 */
package com.welrozo.im.module.chat.adapter;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * 设置RecyclerView Item有固定间距的类
 */
public class CreditApplyBankDivider extends RecyclerView.ItemDecoration {
    private int spaceBetween;
    public CreditApplyBankDivider(int pSpaceBetween) {
        this.spaceBetween = pSpaceBetween;
    }

    private int getSpanCount(RecyclerView parent){
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager){
            spanCount = ((GridLayoutManager)layoutManager).getSpanCount();
        }else if (layoutManager instanceof StaggeredGridLayoutManager){
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }else {
            spanCount = 1;
        }
        return spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect,
                               View view,
                               RecyclerView parent,
                               RecyclerView.State state) {
        int positon = parent.getChildAdapterPosition(view);
        // A negative adapter position, as for a view being removed, gets no offset.
        if (positon < 0){
            return;
        }
        int spanCount = getSpanCount(parent);
        int dataSize = parent.getAdapter().getItemCount();
        if (!isLastRaw(positon, spanCount, dataSize)) {//如果是最后一行，则不需要绘制底部
            outRect.bottom = spaceBetween;
        }
    }

    //判断是否是最后一行
    private boolean isLastRaw(int position, int spanCount, int dataSize){
        boolean lastRaw = false;
        // With one column, only the final item is in the last row.
        if (spanCount == 1){
            lastRaw = position + 1 == dataSize ? true : false;
        }else{
            // The row count is the number of full rows, plus one if a partial row exists; the
            // item's 1-based position then gives its row. Example with 10 items in 4 columns:
            // spanSize 2, so rawCount 2 + 1 = 3. Position 8 becomes 9, 9 % 4 = 1, row (9 - 1) / 4
            // + 1 = 3, which is last. Position 7 becomes 8, remainder 0 is treated as 4, row (8 -
            // 4) / 4 + 1 = 2, which is not last.
            int spanSize = dataSize % spanCount;
            int rawCount = (dataSize - spanSize) / spanCount + (spanSize > 0 ? 1 : 0);
            position = position + 1;
            spanSize = position % spanCount;
            spanSize = spanSize == 0 ? spanCount : spanSize;
            int rawPosition = ((position - spanSize) / spanCount + 1);
            lastRaw = rawCount == rawPosition ? true : false;
        }
        return lastRaw;
    }
}
