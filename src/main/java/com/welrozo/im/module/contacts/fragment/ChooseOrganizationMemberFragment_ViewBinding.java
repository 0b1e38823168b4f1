/*
 * Binds the fragment's three views to their ids in source, failing if a view is missing or has the
 * wrong type. unbind nulls those fields and the target, so it can run only once.
 */
package com.welrozo.im.module.contacts.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;

public class ChooseOrganizationMemberFragment_ViewBinding implements Unbinder {
    private ChooseOrganizationMemberFragment target;

    @UiThread
    public ChooseOrganizationMemberFragment_ViewBinding(ChooseOrganizationMemberFragment target, View source) {
        this.target = target;

        target.mContactsHeaderView = Utils.findRequiredViewAsType(source, R.id.mContactsHeaderView, "field 'mContactsHeaderView'", HeaderView.class);
        target.rvEnterDept = Utils.findRequiredViewAsType(source, R.id.rv_enter_dept, "field 'rvEnterDept'", RecyclerView.class);
        target.rvContactsList = Utils.findRequiredViewAsType(source, R.id.rv_contacts_list, "field 'rvContactsList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseOrganizationMemberFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContactsHeaderView = null;
        target.rvEnterDept = null;
        target.rvContactsList = null;
    }
}
