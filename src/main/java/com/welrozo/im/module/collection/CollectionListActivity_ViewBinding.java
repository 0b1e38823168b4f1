/*
 * Binds the collection list screen's views to the fields of a CollectionListActivity, and sends
 * clicks on the forward, set-tag and delete image views to its single onViewClicked method. The
 * constructor finds each view by id under the given root view. Utils throws if a view is missing
 * or has the wrong type, so the layout must contain all seven ids. The three clickable views are
 * also kept in fields of this class so that unbind can detach their listeners after it has nulled
 * the activity's fields.
 */
package com.welrozo.im.module.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;
import com.welrozo.im.widget.UCSEasyRefreshLayout;

public class CollectionListActivity_ViewBinding implements Unbinder {
    private CollectionListActivity target;

    private View view7f0a0225;
    private View view7f090c51;
    private View view7f090bbb;

    @UiThread
    public CollectionListActivity_ViewBinding(CollectionListActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CollectionListActivity_ViewBinding(final CollectionListActivity target, View source) {
        this.target = target;

        View view;
        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.mHeaderView, "field 'mHeaderView'", HeaderView.class);
        target.mCollectList = Utils.findRequiredViewAsType(source, R.id.mCollectList, "field 'mCollectList'", RecyclerView.class);
        target.mEasyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mEasyRefreshLayout, "field 'mEasyRefreshLayout'", UCSEasyRefreshLayout.class);
        // The raw view is fetched first and cast separately because the same view object is needed
        // both for the typed field and for the click listener.
        view = Utils.findRequiredView(source, R.id.iv_forward, "field 'ivForward' and method 'onViewClicked'");
        target.ivForward = Utils.castView(view, R.id.iv_forward, "field 'ivForward'", ImageView.class);
        view7f0a0225 = view;
        // Butter Knife's debouncing listener drops a click that arrives while an earlier click is
        // still being dispatched, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three buttons share this handler, so onViewClicked has to tell them apart by
                // the view it receives.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_set_tag, "field 'ivSetTag' and method 'onViewClicked'");
        target.ivSetTag = Utils.castView(view, R.id.iv_set_tag, "field 'ivSetTag'", ImageView.class);
        view7f090c51 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
        target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        view7f090bbb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llMultiSellect = Utils.findRequiredViewAsType(source, R.id.ll_multi_sellect, "field 'llMultiSellect'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CollectionListActivity target = this.target;
        // Clearing target first makes a second unbind fail here instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeaderView = null;
        target.mCollectList = null;
        target.mEasyRefreshLayout = null;
        target.ivForward = null;
        target.ivSetTag = null;
        target.ivDelete = null;
        target.llMultiSellect = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so the views
        // no longer keep it reachable.
        view7f0a0225.setOnClickListener(null);
        view7f0a0225 = null;
        view7f090c51.setOnClickListener(null);
        view7f090c51 = null;
        view7f090bbb.setOnClickListener(null);
        view7f090bbb = null;
    }
}
