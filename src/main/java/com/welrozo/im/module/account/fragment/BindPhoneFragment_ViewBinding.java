/*
 * Attaches the eight annotated views of the phone-binding fragment to their layout views and
 * detaches them again. The constructor resolves each ID in the source view and writes the result
 * into the fragment's package-private fields; unbind reverses this by nulling the target reference
 * and each field. A second unbind call throws IllegalStateException, because the target is already
 * null.
 */
package com.welrozo.im.module.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;

public class BindPhoneFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the binding as cleared.
   */
  private BindPhoneFragment target;

  @UiThread
  public BindPhoneFragment_ViewBinding(BindPhoneFragment target, View source) {
    this.target = target;

    target.mBindPhoneHeaderView = Utils.findRequiredViewAsType(source, R.id.mBindPhoneHeaderView, "field 'mBindPhoneHeaderView'", HeaderView.class);
    target.mTvBindPhoneOldNum = Utils.findRequiredViewAsType(source, R.id.mTvBindPhoneOldNum, "field 'mTvBindPhoneOldNum'", TextView.class);
    target.mTvBindPhoneLabel = Utils.findRequiredViewAsType(source, R.id.mTvBindPhoneLabel, "field 'mTvBindPhoneLabel'", TextView.class);
    // mIvDelPhone is looked up as an ImageView; a view of another type under that ID makes
    // findRequiredViewAsType throw, with the quoted field name in the message.
    target.mIvDelPhone = Utils.findRequiredViewAsType(source, R.id.mIvDelPhone, "field 'mIvDelPhone'", ImageView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.mEtPhone, "field 'mEtPhone'", EditText.class);
    target.mBtnSendVerificationCode = Utils.findRequiredViewAsType(source, R.id.mBtnSendVerificationCode, "field 'mBtnSendVerificationCode'", Button.class);
    target.mEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.mEtVerificationCode, "field 'mEtVerificationCode'", EditText.class);
    target.mBtnBindPhoneNextStep = Utils.findRequiredViewAsType(source, R.id.mBtnBindPhoneNextStep, "field 'mBtnBindPhoneNextStep'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any repeated unbind is rejected by the check above.
    this.target = null;

    target.mBindPhoneHeaderView = null;
    target.mTvBindPhoneOldNum = null;
    target.mTvBindPhoneLabel = null;
    target.mIvDelPhone = null;
    target.mEtPhone = null;
    target.mBtnSendVerificationCode = null;
    target.mEtVerificationCode = null;
    target.mBtnBindPhoneNextStep = null;
  }
}
