/*
 * Connects the four ModifyPwdFragment fields to views found under source when constructed. unbind
 * nulls those fields and may be called only once. There are no click listeners here, because the
 * fragment attaches its own in initListener.
 */
package com.welrozo.im.module.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;

public class ModifyPwdFragment_ViewBinding implements Unbinder {
    private ModifyPwdFragment target;

    @UiThread
    public ModifyPwdFragment_ViewBinding(ModifyPwdFragment target, View source) {
        this.target = target;

        target.mModifyPwdHeaderView = Utils.findRequiredViewAsType(source, R.id.mModifyPwdHeaderView, "field 'mModifyPwdHeaderView'", HeaderView.class);
        target.mLayoutOldPwd = Utils.findRequiredViewAsType(source, R.id.mLayoutOldPwd, "field 'mLayoutOldPwd'", RelativeLayout.class);
        target.mLayoutNewPwd = Utils.findRequiredViewAsType(source, R.id.mLayoutNewPwd, "field 'mLayoutNewPwd'", RelativeLayout.class);
        target.mBtnModifyPwdSave = Utils.findRequiredViewAsType(source, R.id.mBtnModifyPwdSave, "field 'mBtnModifyPwdSave'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyPwdFragment target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mModifyPwdHeaderView = null;
        target.mLayoutOldPwd = null;
        target.mLayoutNewPwd = null;
        target.mBtnModifyPwdSave = null;
    }
}
