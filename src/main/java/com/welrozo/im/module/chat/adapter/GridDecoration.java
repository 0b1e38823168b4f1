/*
 * Spaces out the items of a GridLayoutManager. In a vertical grid the first row gets a top gap and
 * every row a bottom gap, while side gaps are split by span index so outer edges and inner gaps
 * come out equal. Horizontal grids use the same scheme with the axes swapped. The layout manager
 * is cast to GridLayoutManager, so only that layout is accepted.
 */
package com.welrozo.im.module.chat.adapter;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridDecoration extends RecyclerView.ItemDecoration {

    private int topBottom;
    private int leftRight;

    public GridDecoration(int pleftRight, int ptopBottom) {
        this.leftRight = pleftRight;
        this.topBottom = ptopBottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        int spanCount = layoutManager.getSpanCount();
        if (layoutManager.getOrientation() == OrientationHelper.VERTICAL) {
            int spanGroupIndex = layoutManager.getSpanSizeLookup().getSpanGroupIndex(childAdapterPosition, spanCount);
            if (spanGroupIndex == 0) {
                outRect.top = topBottom;
            }
            outRect.bottom = topBottom;
            int spanSize = layoutParams.getSpanSize();
            // An item spanning the full width takes the whole gap on both sides.
            if (spanSize == spanCount) {
                outRect.left = leftRight;
                outRect.right = leftRight;
            } else {
                // Each item gets leftRight * (spanCount + 1) / spanCount in total, with the share
                // shifting from left to right across columns. Example with 3 columns and leftRight
                // 30: span 0 gets 30 and 10, span 1 gets 20 and 20, span 2 gets 10 and 30. Outer
                // edges are then 30, and each gap between neighbours is 10 + 20 = 30.
                outRect.left = (int) ((spanCount - layoutParams.getSpanIndex()) / (float) spanCount * leftRight);
                outRect.right =
                        (int) ((float) leftRight * (spanCount + 1) / (float) spanCount - outRect.left);
            }
        } else {
            // In a horizontal grid span groups are columns, so the first column gets a left gap
            // and every column a right gap; top and bottom are split by span index, as in the
            // vertical case.
            int spanGroupIndex = layoutManager.getSpanSizeLookup().getSpanGroupIndex(childAdapterPosition, spanCount);
            if (spanGroupIndex == 0) {
                outRect.left = leftRight;
            }

            outRect.right = leftRight;
            int spanSize = layoutParams.getSpanSize();
            if (spanSize == spanCount) {
                outRect.top = topBottom;
                outRect.bottom = topBottom;
            } else {
                outRect.top = (int) ((spanCount - layoutParams.getSpanIndex()) / (float) spanCount * topBottom);
                outRect.bottom = (int) ((float) topBottom * (spanCount + 1) / (float) spanCount - outRect.top);
            }
        }
    }
}
