/*
 * Connects ResetPwdSetNewPwdFragment's six view fields to views found by id in an inflated layout,
 * and clears them again on unbind. The constructor keeps the fragment as target. unbind takes it,
 * nulls the reference and then nulls every bound field, so a second unbind call throws instead of
 * touching the fragment again.
 */
package com.welrozo.im.module.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;

public class ResetPwdSetNewPwdFragment_ViewBinding implements Unbinder {
  private ResetPwdSetNewPwdFragment target;

  @UiThread
  public ResetPwdSetNewPwdFragment_ViewBinding(ResetPwdSetNewPwdFragment target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw; the string argument names
    // the field, so the failure says which binding broke.
    target.mSetPwdHeaderView = Utils.findRequiredViewAsType(source, R.id.mSetPwdHeaderView, "field 'mSetPwdHeaderView'", HeaderView.class);
    target.mTvSetPwdPhoneLabel = Utils.findRequiredViewAsType(source, R.id.mTvSetPwdPhoneLabel, "field 'mTvSetPwdPhoneLabel'", TextView.class);
    target.mCbEye = Utils.findRequiredViewAsType(source, R.id.mCbEye, "field 'mCbEye'", CheckBox.class);
    target.mIvDelPwd = Utils.findRequiredViewAsType(source, R.id.mIvDelPwd, "field 'mIvDelPwd'", ImageView.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.mEtPwd, "field 'mEtPwd'", EditText.class);
    target.mBtnSetPwdNextStep = Utils.findRequiredViewAsType(source, R.id.mBtnSetPwdNextStep, "field 'mBtnSetPwdNextStep'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPwdSetNewPwdFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSetPwdHeaderView = null;
    target.mTvSetPwdPhoneLabel = null;
    target.mCbEye = null;
    target.mIvDelPwd = null;
    target.mEtPwd = null;
    target.mBtnSetPwdNextStep = null;
  }
}
