/*
 * Connects EnterManagerActivity to its layout. The constructor finds four views under a root view
 * and attaches click listeners to the rename and manage entries that call the activity's
 * onViewClicked(View). Those two views are also kept here so unbind can detach their listeners
 * after setting the activity's fields to null. Calling unbind a second time throws.
 */
package com.welrozo.im.module.contacts.enterprise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;

public class EnterManagerActivity_ViewBinding implements Unbinder
{
    private EnterManagerActivity target;

    private View viewSetEnterName;
    private View viewManageEnter;

    @UiThread
    public EnterManagerActivity_ViewBinding(EnterManagerActivity target)
    {
        // Searches from the window's decor view, so the content view must already be set or the
        // required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EnterManagerActivity_ViewBinding(final EnterManagerActivity target, View source)
    {
        this.target = target;

        View view;
        // A missing id or a view of the wrong type throws IllegalStateException; the quoted text
        // only names the field in the message.
        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.mHeaderView, "field 'mHeaderView'", HeaderView.class);
        target.textEnterName = Utils.findRequiredViewAsType(source, R.id.text_enter_name, "field 'textEnterName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_set_enter_name, "field 'llSetEnterName' and method 'onViewClicked'");
        target.llSetEnterName = Utils.castView(view, R.id.ll_set_enter_name, "field 'llSetEnterName'", LinearLayout.class);
        // Held separately because unbind sets target.llSetEnterName to null before it detaches
        // this view's listener.
        viewSetEnterName = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                // Both listeners pass along the clicked view, and onViewClicked switches on its
                // id. The debouncing drops clicks that arrive in quick succession.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_manage_enter, "field 'llManageEnter' and method 'onViewClicked'");
        target.llManageEnter = Utils.castView(view, R.id.ll_manage_enter, "field 'llManageEnter'", LinearLayout.class);
        viewManageEnter = view;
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
        EnterManagerActivity target = this.target;
        // A null target means unbind has already run, so a repeat call fails here.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mHeaderView = null;
        target.textEnterName = null;
        target.llSetEnterName = null;
        target.llManageEnter = null;

        // Detaching the listeners drops the references they keep to the activity through the
        // captured target.
        viewSetEnterName.setOnClickListener(null);
        viewSetEnterName = null;
        viewManageEnter.setOnClickListener(null);
        viewManageEnter = null;
    }
}
