/*
 * Connects ResetPwdFragment's view fields to the views of an inflated layout and later releases
 * them. The constructor looks up five views in source by resource id and assigns them to the
 * fragment's fields. unbind drops the held fragment first and then nulls each of those fields, so
 * it can run only once per binding.
 */
package com.welrozo.im.module.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;

public class ResetPwdFragment_ViewBinding implements Unbinder {
  private ResetPwdFragment target;

  @UiThread
  public ResetPwdFragment_ViewBinding(ResetPwdFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the requested
    // class, so the layout must contain all five views.
    target.mResetPwdHeaderView = Utils.findRequiredViewAsType(source, R.id.mResetPwdHeaderView, "field 'mResetPwdHeaderView'", HeaderView.class);
    target.mIvPhoneRight = Utils.findRequiredViewAsType(source, R.id.mIvPhoneRight, "field 'mIvPhoneRight'", ImageView.class);
    target.mIvDelPhone = Utils.findRequiredViewAsType(source, R.id.mIvDelPhone, "field 'mIvDelPhone'", ImageView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.mEtPhone, "field 'mEtPhone'", EditText.class);
    target.mBtnResetPwdNextStep = Utils.findRequiredViewAsType(source, R.id.mBtnResetPwdNextStep, "field 'mBtnResetPwdNextStep'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPwdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mResetPwdHeaderView = null;
    target.mIvPhoneRight = null;
    target.mIvDelPhone = null;
    target.mEtPhone = null;
    target.mBtnResetPwdNextStep = null;
  }
}
