/*
 * Returns a new LinearLayoutManager for a RecyclerView, set to vertical, from one static call.
 */
package com.welrozo.im.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * RecycleView的LayoutManager快速使用类
 */
public class RecycleViewLayoutManagerUtils {
    /**
     * 获得一个在垂直方向上的LinearLayoutManager
     * @param context
     * @return
     */
    public static LinearLayoutManager getLinearLayoutManagerVertical(Context context){
        LinearLayoutManager llm = new LinearLayoutManager(context);
        // The one-argument constructor already gives vertical orientation, so this call only
        // restates it.
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        return llm;
    }
}
