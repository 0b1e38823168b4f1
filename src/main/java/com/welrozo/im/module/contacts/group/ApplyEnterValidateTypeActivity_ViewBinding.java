/*
 * Binds the views of the enter-validation-type screen onto the activity's fields and sends clicks
 * on its three option rows to the activity's single onViewClicked handler. The constructor looks
 * up each required view by id and casts it. It also keeps the three row views in its own fields,
 * so unbind can detach their listeners after clearing the activity's fields. unbind works once;
 * the null target marks the binding as already cleared.
 */
package com.welrozo.im.module.contacts.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;

public class ApplyEnterValidateTypeActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, and that null is how a second unbind call is
     * detected.
     */
    private ApplyEnterValidateTypeActivity target;

    /**
     * Row views are held here as well as on the target so unbind can still remove their click
     * listeners after nulling the target's fields.
     */
    private View llNoLimitView;
    private View llVerifyApplyView;
    private View llForbidApplyView;

    @UiThread
    public ApplyEnterValidateTypeActivity_ViewBinding(ApplyEnterValidateTypeActivity target) {
        // Lookups start from the window's decor view, so every bound id must be in the activity's
        // window; a missing required view throws here.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApplyEnterValidateTypeActivity_ViewBinding(final ApplyEnterValidateTypeActivity target, View source) {
        this.target = target;

        target.mContactsHeaderView = Utils.findRequiredViewAsType(source, R.id.mContactsHeaderView, "field 'mContactsHeaderView'", HeaderView.class);
        target.ivNoLimit = Utils.findRequiredViewAsType(source, R.id.iv_no_limit, "field 'ivNoLimit'", ImageView.class);
        // The description names both the field and the click method, so a failed lookup reports
        // which binding needed the view.
        View view = Utils.findRequiredView(source, R.id.ll_no_limit, "field 'llNoLimit' and method 'onViewClicked'");
        target.llNoLimit = Utils.castView(view, R.id.ll_no_limit, "field 'llNoLimit'", LinearLayout.class);
        llNoLimitView = view;
        // The debouncing listener ignores rapid repeat clicks, so a quick double tap on a row
        // calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three rows share this handler, which receives the clicked row view as its
                // argument.
                target.onViewClicked(v);
            }
        });
        target.ivVerifyApply = Utils.findRequiredViewAsType(source, R.id.iv_verify_apply, "field 'ivVerifyApply'", ImageView.class);
        // The local view variable is reused for each clickable row, so it is copied into the
        // matching row field before being reassigned.
        view = Utils.findRequiredView(source, R.id.ll_verify_apply, "field 'llVerifyApply' and method 'onViewClicked'");
        target.llVerifyApply = Utils.castView(view, R.id.ll_verify_apply, "field 'llVerifyApply'", LinearLayout.class);
        llVerifyApplyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivForbidApply = Utils.findRequiredViewAsType(source, R.id.iv_forbid_apply, "field 'ivForbidApply'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_forbid_apply, "field 'llForbidApply' and method 'onViewClicked'");
        target.llForbidApply = Utils.castView(view, R.id.ll_forbid_apply, "field 'llForbidApply'", LinearLayout.class);
        llForbidApplyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ApplyEnterValidateTypeActivity target = this.target;
        // Calling unbind a second time throws here instead of failing later on the already-null
        // row fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContactsHeaderView = null;
        target.ivNoLimit = null;
        target.llNoLimit = null;
        target.ivVerifyApply = null;
        target.llVerifyApply = null;
        target.ivForbidApply = null;
        target.llForbidApply = null;

        // Removing the listeners drops the anonymous click listeners, which capture the target
        // activity, from the rows.
        llNoLimitView.setOnClickListener(null);
        llNoLimitView = null;
        llVerifyApplyView.setOnClickListener(null);
        llVerifyApplyView = null;
        llForbidApplyView.setOnClickListener(null);
        llForbidApplyView = null;
    }
}
