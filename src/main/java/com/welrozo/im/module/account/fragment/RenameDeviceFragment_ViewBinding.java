/*
 * Binds RenameDeviceFragment's header, clear icon and name field from the inflated layout in the
 * constructor, throwing if any id is missing or has the wrong type. unbind nulls the same three
 * fields and clears target, so a second unbind throws IllegalStateException.
 */
package com.welrozo.im.module.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;

public class RenameDeviceFragment_ViewBinding implements Unbinder {
    private RenameDeviceFragment target;

    @UiThread
    public RenameDeviceFragment_ViewBinding(RenameDeviceFragment target, View source) {
        this.target = target;

        target.mRenameDeviceHeaderView = Utils.findRequiredViewAsType(source, R.id.mRenameDeviceHeaderView, "field 'mRenameDeviceHeaderView'", HeaderView.class);
        target.mIvDelDeviceName = Utils.findRequiredViewAsType(source, R.id.mIvDelDeviceName, "field 'mIvDelDeviceName'", ImageView.class);
        target.mEtDeviceName = Utils.findRequiredViewAsType(source, R.id.mEtDeviceName, "field 'mEtDeviceName'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RenameDeviceFragment target = this.target;
        // Guards against unbinding twice, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRenameDeviceHeaderView = null;
        target.mIvDelDeviceName = null;
        target.mEtDeviceName = null;
    }
}
