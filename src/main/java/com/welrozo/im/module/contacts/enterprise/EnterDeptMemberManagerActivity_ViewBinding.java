/*
 * Connects EnterDeptMemberManagerActivity to its layout. The constructor finds seven views under a
 * root view and writes them into the activity's fields. Three of those views get click listeners
 * that all call the activity's onViewClicked(View). The same three views are also kept in this
 * object's own fields, because unbind sets the activity's fields to null before it detaches the
 * listeners. After unbind runs, the activity's view fields are null, and calling unbind a second
 * time throws.
 */
package com.welrozo.im.module.contacts.enterprise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.ajguan.library.EasyRefreshLayout;
import com.brameto.base.widget.HeaderView;

public class EnterDeptMemberManagerActivity_ViewBinding implements Unbinder
{
    private EnterDeptMemberManagerActivity target;

    private View viewAddDept;
    private View viewAddMember;
    private View viewDeptSetting;

    @UiThread
    public EnterDeptMemberManagerActivity_ViewBinding(EnterDeptMemberManagerActivity target)
    {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or every required lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EnterDeptMemberManagerActivity_ViewBinding(final EnterDeptMemberManagerActivity target, View source)
    {
        this.target = target;

        View view;
        // Each findRequired call throws IllegalStateException when the id is missing or the view
        // has a different type. The quoted text only names the field in that error message.
        target.mContactsHeaderView = Utils.findRequiredViewAsType(source, R.id.mContactsHeaderView, "field 'mContactsHeaderView'", HeaderView.class);
        target.rvEnterDept = Utils.findRequiredViewAsType(source, R.id.rv_enter_dept, "field 'rvEnterDept'", RecyclerView.class);
        target.rvContactsList = Utils.findRequiredViewAsType(source, R.id.rv_contacts_list, "field 'rvContactsList'", RecyclerView.class);
        target.mEasyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mEasyRefreshLayout, "field 'mEasyRefreshLayout'", EasyRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_add_dept, "field 'tvAddDept' and method 'onViewClicked'");
        target.tvAddDept = Utils.castView(view, R.id.tv_add_dept, "field 'tvAddDept'", TextView.class);
        // Kept here so unbind can still reach the view, since unbind sets target.tvAddDept to null
        // before it detaches the listeners.
        viewAddDept = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                // All three debouncing listeners pass along the clicked view itself, so
                // onViewClicked must tell the views apart by id. The debouncing drops clicks that
                // arrive in quick succession.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_add_member, "field 'llAddMember' and method 'onViewClicked'");
        target.llAddMember = Utils.castView(view, R.id.ll_add_member, "field 'llAddMember'", LinearLayout.class);
        viewAddMember = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_dept_setting, "field 'llDeptSetting' and method 'onViewClicked'");
        target.llDeptSetting = Utils.castView(view, R.id.ll_dept_setting, "field 'llDeptSetting'", LinearLayout.class);
        viewDeptSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        EnterDeptMemberManagerActivity target = this.target;
        // The target field is set to null as the only record that unbinding has happened, so a
        // second unbind call throws here.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mContactsHeaderView = null;
        target.rvEnterDept = null;
        target.rvContactsList = null;
        target.mEasyRefreshLayout = null;
        target.tvAddDept = null;
        target.llAddMember = null;
        target.llDeptSetting = null;

        // Removing the listeners drops the references the anonymous listeners keep to the activity
        // through the captured target.
        viewAddDept.setOnClickListener(null);
        viewAddDept = null;
        viewAddMember.setOnClickListener(null);
        viewAddMember = null;
        viewDeptSetting.setOnClickListener(null);
        viewDeptSetting = null;
    }
}
