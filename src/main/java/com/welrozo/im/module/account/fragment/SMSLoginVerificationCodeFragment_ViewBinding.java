/*
 * Binds the six annotated views of SMSLoginVerificationCodeFragment to the layout and clears them
 * again, following ButterKnife's Unbinder contract. The constructor resolves each field by id from
 * the source view and casts it to the declared widget type. unbind drops the target reference and
 * then nulls every bound field, so the fragment no longer holds the views.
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

public class SMSLoginVerificationCodeFragment_ViewBinding implements Unbinder {
    private SMSLoginVerificationCodeFragment target;

    @UiThread
    public SMSLoginVerificationCodeFragment_ViewBinding(SMSLoginVerificationCodeFragment target, View source) {
        this.target = target;

        // A missing id or a view of a different type throws, with the quoted field name in the
        // message, so every one of these six ids is required in the layout.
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
        SMSLoginVerificationCodeFragment target = this.target;
        // Guards against unbinding twice: the first call clears target, so a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the fragment's references to the views, even while the
        // fragment instance itself lives on.
        target.mVerificationCodeHeaderView = null;
        target.mTvVerificationCodePhoneLabel = null;
        target.mTVCantGetCode = null;
        target.mBtnVerificationCodeNextStep = null;
        target.mBtnSendVerificationCode = null;
        target.mEtVerificationCode = null;
    }
}
