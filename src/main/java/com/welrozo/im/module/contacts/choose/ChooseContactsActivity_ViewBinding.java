/*
 * Connects ChooseContactsActivity to its layout. It looks up five required views under a root
 * view, stores them in the activity's fields, and routes clicks on the select-all row and the
 * count text to onViewClicked through debouncing listeners. unbind clears those fields and
 * listeners, and may run only once.
 */
package com.welrozo.im.module.contacts.choose;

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

public class ChooseContactsActivity_ViewBinding implements Unbinder {
    private ChooseContactsActivity target;

    private View llSelectAllView;
    private View tvSelectCountView;


    @UiThread
    public ChooseContactsActivity_ViewBinding(ChooseContactsActivity activity) {
        // Uses the window's decor view as the root, so the layout must already be set.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ChooseContactsActivity_ViewBinding(ChooseContactsActivity target, View source) {
        this.target = target;
        target.flContactsContent = Utils.findRequiredViewAsType(source, R.id.fl_contacts_content, "field 'flContactsContent'", FrameLayout.class);
        // findRequiredView fails when the id is missing, so every bound id must exist in the
        // layout.
        View view = Utils.findRequiredView(source, R.id.ll_select_all, "field 'llSelectAll' and method 'onViewClicked'");
        target.llSelectAll = Utils.castView(view, R.id.ll_select_all, "field 'llSelectAll'", LinearLayout.class);
        this.llSelectAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View view1 = Utils.findRequiredView(source, R.id.tv_select_count, "field 'tvSelectCount' and method 'onViewClicked'");
        target.tvSelectCount = Utils.castView(view1, R.id.tv_select_count, "field 'tvSelectCount'", TextView.class);
        this.tvSelectCountView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.llMultiSelect = Utils.findRequiredViewAsType(source, R.id.ll_multi_select, "field 'llMultiSelect'", LinearLayout.class);
        // The checkbox id comes from a different R class than the other views.
        target.checkbox = Utils.findRequiredViewAsType(source, io.dcloud.R.id.checkbox, "field 'checkbox'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseContactsActivity target = this.target;
        // A second call throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flContactsContent = null;
        target.llSelectAll = null;
        target.tvSelectCount = null;
        target.llMultiSelect = null;
        target.checkbox = null;

        // Removing the listeners stops clicks from reaching an activity whose fields are cleared.
        this.llSelectAllView.setOnClickListener(null);
        this.llSelectAllView = null;
        this.tvSelectCountView.setOnClickListener(null);
        this.tvSelectCountView = null;
    }
}
