/*
 * Caches child-view lookups for list rows. The row's tag holds a SparseArray from view id to child
 * view, so repeated get calls for the same row skip findViewById after the first lookup.
 */
package com.welrozo.im.utils;

import android.util.SparseArray;
import android.view.View;

public class ViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        //获取view 中存在的holder
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            view.setTag(viewHolder);
        }
        //在holder 中查找 key为id 的view对象
        View childView = viewHolder.get(id);
        // If findViewById finds nothing, the stored null means the search runs again on every
        // later call.
        if (childView == null) {
            //当holer 表中没有该view 的时候，调用findViewById去寻找它
            childView = view.findViewById(id);
            //当寻找到了以后将其存到holder表里
            viewHolder.put(id, childView);
        }
        // The caller chooses T. A mismatched type fails with ClassCastException where the result
        // is assigned.
        return (T) childView;
    }
}
