/*
 * Binds the picker's views and click handlers with Butter Knife. The constructor finds each
 * required view in the given root (the window's decor view by default), assigns it to the
 * activity's fields, and routes taps on select-all and the count to onViewClicked. unbind nulls
 * those fields, detaches the listeners and throws if called twice.
 */
package com.welrozo.im.module.contacts.jobchoose;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

public class ChooseJobContactsByJsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private ChooseJobContactsByJsActivity target;

    /**
     * These two views are kept so unbind can remove their click listeners.
     */
    private View llSelectAllClickView;
    private View tvSelectCountClickView;

    @UiThread
    public ChooseJobContactsByJsActivity_ViewBinding(ChooseJobContactsByJsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseJobContactsByJsActivity_ViewBinding(final ChooseJobContactsByJsActivity target, View source) {
        this.target = target;
        target.flContactsContent = Utils.findRequiredViewAsType(source, R.id.fl_contacts_content,
                "field 'flContactsContent'", FrameLayout.class);
        // This checkbox id comes from the io.dcloud resource class, not from the app's R.
        target.checkbox = Utils.findRequiredViewAsType(source, io.dcloud.R.id.checkbox, "field 'checkbox'",
                CheckBox.class);
        View view = Utils.findRequiredView(source, R.id.ll_select_all, "field 'llSelectAll' and " +
                "method 'onViewClicked'");
        target.llSelectAll = Utils.castView(view, R.id.ll_select_all, "field 'llSelectAll'",
                LinearLayout.class);
        llSelectAllClickView = view;
        // Butter Knife's DebouncingOnClickListener ignores a click that follows too quickly after
        // another.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_select_count, "field 'tvSelectCount' and " +
                "method 'onViewClicked'");
        target.tvSelectCount = Utils.castView(view, R.id.tv_select_count, "field 'tvSelectCount'",
                TextView.class);
        tvSelectCountClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.llMultiSelect = Utils.findRequiredViewAsType(source, R.id.ll_multi_select, "field" +
                " 'llMultiSelect'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseJobContactsByJsActivity target = this.target;
        // Only the first unbind succeeds; any later call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flContactsContent = null;
        target.checkbox = null;
        target.llSelectAll = null;
        target.tvSelectCount = null;
        target.llMultiSelect = null;

        llSelectAllClickView.setOnClickListener(null);
        llSelectAllClickView = null;
        tvSelectCountClickView.setOnClickListener(null);
        tvSelectCountClickView = null;
    }
}
