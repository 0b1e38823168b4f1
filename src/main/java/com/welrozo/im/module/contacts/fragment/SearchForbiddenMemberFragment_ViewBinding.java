/*
 * Connects a SearchForbiddenMemberFragment to its layout. It finds seven views by id and stores
 * them in the fragment's fields, and it wires the clear and cancel views to the fragment's
 * onViewClicked through Butter Knife's debouncing click listener. The two clickable views are also
 * kept in fields of their own, so unbind can detach their listeners after the fragment's fields
 * are nulled. Each lookup throws if the id is missing or the view has the wrong type.
 */
package com.welrozo.im.module.contacts.fragment;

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

public class SearchForbiddenMemberFragment_ViewBinding implements Unbinder {
    private SearchForbiddenMemberFragment target;

    /**
     * These fields let unbind still reach the two clickable views after the fragment's own fields
     * are nulled.
     */
    private View view2131297040;
    private View view2131298502;

    @UiThread
    public SearchForbiddenMemberFragment_ViewBinding(final SearchForbiddenMemberFragment target, View source) {
        this.target = target;

        View view;
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", SearchEditText.class);
        // Lookup and cast are split so the raw view can be both stored and given a listener. The
        // message names the field and the method, so a missing view points to both.
        view = Utils.findRequiredView(source, R.id.iv_clean_search, "field 'ivCleanSearch' and method 'onViewClicked'");
        target.ivCleanSearch = Utils.castView(view, R.id.iv_clean_search, "field 'ivCleanSearch'", ImageView.class);
        view2131297040 = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so one tap leads to one
        // onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel_search, "field 'tvCancelSearch' and method 'onViewClicked'");
        target.tvCancelSearch = Utils.castView(view, R.id.tv_cancel_search, "field 'tvCancelSearch'", TextView.class);
        view2131298502 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'rvSearchResult'", RecyclerView.class);
        target.tvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'tvNoResult'", TextView.class);
        target.llProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
        // statusBar is bound as a plain View, so it gets neither a cast nor a type check.
        target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchForbiddenMemberFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.ivCleanSearch = null;
        target.tvCancelSearch = null;
        target.rvSearchResult = null;
        target.tvNoResult = null;
        target.llProgress = null;
        target.statusBar = null;

        // Removing the listeners drops their hold on the fragment, which they capture through the
        // final target parameter.
        view2131297040.setOnClickListener(null);
        view2131297040 = null;
        view2131298502.setOnClickListener(null);
        view2131298502 = null;
    }
}
