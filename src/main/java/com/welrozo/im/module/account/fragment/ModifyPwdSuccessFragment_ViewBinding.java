/*
 * Stores the header view of ModifyPwdSuccessFragment into its field when constructed and nulls it
 * on unbind. It throws if the id is missing or if unbind is called twice.
 */
package com.welrozo.im.module.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;

public class ModifyPwdSuccessFragment_ViewBinding implements Unbinder {
    private ModifyPwdSuccessFragment target;

    @UiThread
    public ModifyPwdSuccessFragment_ViewBinding(ModifyPwdSuccessFragment target, View source) {
        this.target = target;

        target.mModifyPwdSuccessHeaderView = Utils.findRequiredViewAsType(source, R.id.mModifyPwdSuccessHeaderView, "field 'mModifyPwdSuccessHeaderView'", HeaderView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyPwdSuccessFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means any later unbind call fails the null check above.
        this.target = null;

        target.mModifyPwdSuccessHeaderView = null;
    }
}
