/*
 * RecyclerView holder with an optional per-holder cache of child views keyed by id, plus a slot
 * for the adapter's item click listener. Only the two-argument constructor can create the cache.
 * Without the cache, getView returns null and setGone does nothing.
 */
package com.welrozo.im.module.chat.viewholder;

import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

import com.welrozo.im.module.chat.adapter.MyQuickAdapter;

public class BaseChatViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> views;
    public MyQuickAdapter.onItemClickListner mOnItemClickListner;

    public void setOnItemClickListner(MyQuickAdapter.onItemClickListner onItemClickListner) {
        mOnItemClickListner = onItemClickListner;
    }

    public BaseChatViewHolder(View itemView) {
        super(itemView);

    }

    public BaseChatViewHolder(View itemView, int viewType) {
        super(itemView);
        // only these view types cache their child views
        switch (viewType) {
            case 555:
            case 222:
            case 333:
                views = new SparseArray<View>();
                break;
            default:
                break;


        }
    }


    public BaseChatViewHolder setGone(@IdRes int viewId, boolean isVisible) {
        View view = getView(viewId);
        // Covers both a holder with no cache and an id that is not found in the layout.
        if (view == null) {
            return this;
        }
        // A false flag hides with GONE, not INVISIBLE.
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        if (views == null) return null;
        View view = views.get(viewId);
        // A lookup that found nothing stores null, so the next call searches the layout again.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

}
