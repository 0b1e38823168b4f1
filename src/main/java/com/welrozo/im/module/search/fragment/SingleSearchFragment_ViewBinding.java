/*
 * Binds SingleSearchFragment's annotated view fields and its click handler to a view hierarchy.
 * The constructor finds each required view by id in source, casts it and writes it into the
 * fragment's fields. The back, clear and cancel views get debounced click listeners that all call
 * onViewClicked. unbind reverses this by nulling the fields and removing those listeners.
 */
package com.welrozo.im.module.search.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.welrozo.im.widget.SearchEditText;

public class SingleSearchFragment_ViewBinding implements Unbinder {
    private SingleSearchFragment target;

    /**
     * References to the three clickable views are kept, so that unbind can remove their listeners
     * after the fragment's own fields have been nulled.
     */
    private View msgBackIvClickView;
    private View ivCleanSearchClickView;
    private View tvCancelSearchClickView;

    @UiThread
    public SingleSearchFragment_ViewBinding(final SingleSearchFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing from the layout, and the description
        // string names the field and method in that error message.
        view = Utils.findRequiredView(source, R.id.msg_back_iv, "field 'msgBackIv' and method 'onViewClicked'");
        target.msgBackIv = Utils.castView(view, R.id.msg_back_iv, "field 'msgBackIv'", ImageView.class);
        msgBackIvClickView = view;
        // All three clickable views forward to the same onViewClicked, which tells them apart by
        // view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", SearchEditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clean_search, "field 'ivCleanSearch' and method 'onViewClicked'");
        target.ivCleanSearch = Utils.castView(view, R.id.iv_clean_search, "field 'ivCleanSearch'", ImageView.class);
        ivCleanSearchClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel_search, "field 'tvCancelSearch' and method 'onViewClicked'");
        target.tvCancelSearch = Utils.castView(view, R.id.tv_cancel_search, "field 'tvCancelSearch'", TextView.class);
        tvCancelSearchClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'rvSearchResult'", RecyclerView.class);
        target.tvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'tvNoResult'", TextView.class);
        target.llProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
        target.tvSearchType = Utils.findRequiredViewAsType(source, R.id.tv_search_type, "field 'tvSearchType'", TextView.class);
        target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SingleSearchFragment target = this.target;
        // A second unbind call throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.msgBackIv = null;
        target.etSearch = null;
        target.ivCleanSearch = null;
        target.tvCancelSearch = null;
        target.rvSearchResult = null;
        target.tvNoResult = null;
        target.llProgress = null;
        target.tvSearchType = null;
        target.statusBar = null;

        msgBackIvClickView.setOnClickListener(null);
        msgBackIvClickView = null;
        ivCleanSearchClickView.setOnClickListener(null);
        ivCleanSearchClickView = null;
        tvCancelSearchClickView.setOnClickListener(null);
        tvCancelSearchClickView = null;
    }
}
