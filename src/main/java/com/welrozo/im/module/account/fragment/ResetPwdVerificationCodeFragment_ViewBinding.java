/*
 * Binds the six view fields of ResetPwdVerificationCodeFragment to views looked up by id in the
 * layout passed as source. These are the header, the phone label, the send-code and next-step
 * buttons, the code input and the can't-get-code link. unbind later detaches the fragment and
 * nulls those same fields. Because the target reference is cleared first, the binding allows
 * exactly one unbind.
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

public class ResetPwdVerificationCodeFragment_ViewBinding implements Unbinder {
  private ResetPwdVerificationCodeFragment target;

  @UiThread
  public ResetPwdVerificationCodeFragment_ViewBinding(ResetPwdVerificationCodeFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is not found in source or the view is not of the
    // given class, so every id here must exist in the layout.
    target.mVerificationCodeHeaderView = Utils.findRequiredViewAsType(source, R.id.mVerificationCodeHeaderView, "field 'mVerificationCodeHeaderView'", HeaderView.class);
    target.mTvVerificationCodePhoneLabel = Utils.findRequiredViewAsType(source, R.id.mTvVerificationCodePhoneLabel, "field 'mTvVerificationCodePhoneLabel'", TextView.class);
    target.mBtnVerificationCodeNextStep = Utils.findRequiredViewAsType(source, R.id.mBtnVerificationCodeNextStep, "field 'mBtnVerificationCodeNextStep'", Button.class);
    target.mBtnSendVerificationCode = Utils.findRequiredViewAsType(source, R.id.mBtnSendVerificationCode, "field 'mBtnSendVerificationCode'", Button.class);
    target.mEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.mEtVerificationCode, "field 'mEtVerificationCode'", EditText.class);
    target.mTVCantGetCode = Utils.findRequiredViewAsType(source, R.id.mTVCantGetCode, "field 'mTVCantGetCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPwdVerificationCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind hit the exception above.
    this.target = null;

    target.mVerificationCodeHeaderView = null;
    target.mTvVerificationCodePhoneLabel = null;
    target.mBtnVerificationCodeNextStep = null;
    target.mBtnSendVerificationCode = null;
    target.mEtVerificationCode = null;
    target.mTVCantGetCode = null;
  }
}
