/*
 * Adds a top offset to items in the first grid row. The offset is half of the RecyclerView height
 * that remains after two 2/5 parts are taken out. For a height of 500, sec=200 and padding=100, so
 * each first-row item is pushed down 50. The RecyclerView must use a GridLayoutManager, since the
 * cast would fail otherwise.
 */
package com.welrozo.im.module.chat.widget;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecycleGridDivider extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();

        int sec = recyclerView.getHeight() * 2 / 5;

        int padding = recyclerView.getHeight() - 2 * sec;//中间剩余的高度

        int count = recyclerView.getChildCount();//一共有多少个

        int spanW = layoutManager.getSpanCount();//网格布局的列数

        for (int i = 0; i < count; i++) {
            if (recyclerView.getChildAdapterPosition(view) < spanW) {//如果位于第一行
                outRect.set(0, padding / 2, 0, 0);//设置位于第一行的顶部偏移
            }
        }
    }
}
