/*
 * Binds RegisterVerificationCodeFragment's six @BindView fields to views inside the inflated
 * layout and releases them again. The constructor looks up each id under source and assigns it to
 * the matching package-private field of the fragment. unbind nulls those fields and forgets the
 * target, so the binding can be undone only once.
 */
package com.welrozo.im.module.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;

public class RegisterVerificationCodeFragment_ViewBinding implements Unbinder {
    private RegisterVerificationCodeFragment target;

    @UiThread
    public RegisterVerificationCodeFragment_ViewBinding(RegisterVerificationCodeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is missing or the view
        // is not the requested class, using the quoted field description in the message.
        target.mVerificationCodeHeaderView = Utils.findRequiredViewAsType(source, R.id.mVerificationCodeHeaderView, "field 'mVerificationCodeHeaderView'", HeaderView.class);
        target.mTvVerificationCodePhoneLabel = Utils.findRequiredViewAsType(source, R.id.mTvVerificationCodePhoneLabel, "field 'mTvVerificationCodePhoneLabel'", TextView.class);
        target.mTVCantGetCode = Utils.findRequiredViewAsType(source, R.id.mTVCantGetCode, "field 'mTVCantGetCode'", TextView.class);
        target.mBtnVerificationCodeNextStep = Utils.findRequiredViewAsType(source, R.id.mBtnVerificationCodeNextStep, "field 'mBtnVerificationCodeNextStep'", Button.class);
        target.mBtnSendVerificationCode = Utils.findRequiredViewAsType(source, R.id.mBtnSendVerificationCode, "field 'mBtnSendVerificationCode'", Button.class);
        target.mEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.mEtVerificationCode, "field 'mEtVerificationCode'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterVerificationCodeFragment target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVerificationCodeHeaderView = null;
        target.mTvVerificationCodePhoneLabel = null;
        target.mTVCantGetCode = null;
        target.mBtnVerificationCodeNextStep = null;
        target.mBtnSendVerificationCode = null;
        target.mEtVerificationCode = null;
    }
}
