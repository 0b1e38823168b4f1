/*
 * Binds the fragment's RecyclerView field from the layout, failing if the id is missing, and nulls
 * that field on `unbind`. A second `unbind` throws because the target has already been cleared.
 */
package com.welrozo.im.module.contacts.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

public class EnterInfoFragment_ViewBinding implements Unbinder {
    private EnterInfoFragment target;

    @UiThread
    public EnterInfoFragment_ViewBinding(EnterInfoFragment target, View source) {
        this.target = target;

        target.rvEnterInfo = Utils.findRequiredViewAsType(source, R.id.rv_enter_info, "field 'rvEnterInfo'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The local copy lets the fragment's field be cleared after the binding marks itself
        // spent.
        EnterInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvEnterInfo = null;
    }
}
