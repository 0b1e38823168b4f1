/*
 * Connects ChatRecordDetailFragment's five annotated view fields to views found by id in the
 * inflated layout, and releases them on unbind. The constructor fills the fields, while unbind
 * nulls them and the stored target. unbind therefore works once, and a second call throws
 * IllegalStateException.
 */
package com.welrozo.im.module.search.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;

public class ChatRecordDetailFragment_ViewBinding implements Unbinder {
    private ChatRecordDetailFragment target;

    @UiThread
    public ChatRecordDetailFragment_ViewBinding(ChatRecordDetailFragment target, View source) {
        this.target = target;

        // Each lookup throws, naming the field in its message, when the id is absent from the
        // layout or the view found has another type.
        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.mHeaderView, "field 'mHeaderView'", HeaderView.class);
        target.tvSearchTitle = Utils.findRequiredViewAsType(source, R.id.tv_search_title, "field 'tvSearchTitle'", TextView.class);
        target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'rvSearchResult'", RecyclerView.class);
        target.tvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'tvNoResult'", TextView.class);
        target.llProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ChatRecordDetailFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes the null check above reject any later unbind.
        this.target = null;

        target.mHeaderView = null;
        target.tvSearchTitle = null;
        target.rvSearchResult = null;
        target.tvNoResult = null;
        target.llProgress = null;
    }
}
