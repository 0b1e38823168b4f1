/*
 * Binds ChooseJobFragment's views with ButterKnife: the constructor finds the header, the two
 * RecyclerViews and the search layout in the inflated view and assigns them to the fragment's
 * fields. unbind clears those fields and works only once.
 */
package com.welrozo.im.module.contacts.jobchoose.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;

public class ChooseJobFragment_ViewBinding implements Unbinder {
    private ChooseJobFragment target;

    @UiThread
    public ChooseJobFragment_ViewBinding(ChooseJobFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or its view has the wrong type; the
        // quoted field name is used in that error.
        target.mContactsHeaderView = Utils.findRequiredViewAsType(source, R.id.mContactsHeaderView, "field 'mContactsHeaderView'", HeaderView.class);
        target.rvEnterDept = Utils.findRequiredViewAsType(source, R.id.rv_enter_dept, "field 'rvEnterDept'", RecyclerView.class);
        target.rvContactsList = Utils.findRequiredViewAsType(source, R.id.rv_contacts_list, "field 'rvContactsList'", RecyclerView.class);
        target.mLayoutSessionListSearch = Utils.findRequiredViewAsType(source, R.id.mLayoutSessionListSearch, "field 'mLayoutSessionListSearch'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseJobFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContactsHeaderView = null;
        target.rvEnterDept = null;
        target.rvContactsList = null;
        target.mLayoutSessionListSearch = null;
    }
}
