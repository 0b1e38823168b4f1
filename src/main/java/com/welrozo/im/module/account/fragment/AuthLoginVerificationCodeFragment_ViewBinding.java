/*
 * Connects the fragment's seven annotated view fields to the views of its inflated layout and
 * later clears them. The constructor looks up each ID in the given source view and assigns the
 * result straight to the fragment's package-private fields, and unbind nulls the target reference
 * and every field so the fragment holds no views afterwards. unbind may run only once per binding;
 * a second call throws IllegalStateException.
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

public class AuthLoginVerificationCodeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and null after unbind; that null is what marks the binding as cleared.
   */
  private AuthLoginVerificationCodeFragment target;

  @UiThread
  public AuthLoginVerificationCodeFragment_ViewBinding(
      AuthLoginVerificationCodeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent from source or the view is not of the
    // given class; the quoted text names the field in that error message.
    target.mVerificationCodeHeaderView = Utils.findRequiredViewAsType(source, R.id.mVerificationCodeHeaderView, "field 'mVerificationCodeHeaderView'", HeaderView.class);
    target.mTvVerificationCodeLabel = Utils.findRequiredViewAsType(source, R.id.mTvVerificationCodeLabel, "field 'mTvVerificationCodeLabel'", TextView.class);
    target.mTvVerificationCodePhoneLabel = Utils.findRequiredViewAsType(source, R.id.mTvVerificationCodePhoneLabel, "field 'mTvVerificationCodePhoneLabel'", TextView.class);
    target.mBtnVerificationCodeNextStep = Utils.findRequiredViewAsType(source, R.id.mBtnVerificationCodeNextStep, "field 'mBtnVerificationCodeNextStep'", Button.class);
    target.mBtnSendVerificationCode = Utils.findRequiredViewAsType(source, R.id.mBtnSendVerificationCode, "field 'mBtnSendVerificationCode'", Button.class);
    target.mEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.mEtVerificationCode, "field 'mEtVerificationCode'", EditText.class);
    target.mTVCantGetCode = Utils.findRequiredViewAsType(source, R.id.mTVCantGetCode, "field 'mTVCantGetCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthLoginVerificationCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference makes the check above fail on any later call.
    this.target = null;

    target.mVerificationCodeHeaderView = null;
    target.mTvVerificationCodeLabel = null;
    target.mTvVerificationCodePhoneLabel = null;
    target.mBtnVerificationCodeNextStep = null;
    target.mBtnSendVerificationCode = null;
    target.mEtVerificationCode = null;
    target.mTVCantGetCode = null;
  }
}
