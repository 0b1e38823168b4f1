/*
 * Looks up each of RegisterFragment's view fields by id inside the given root view and assigns it,
 * then nulls those fields again on unbind.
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

public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  @UiThread
  public RegisterFragment_ViewBinding(RegisterFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so layout ids and field types must match.
    target.mRegisterHeaderView = Utils.findRequiredViewAsType(source, R.id.mRegisterHeaderView, "field 'mRegisterHeaderView'", HeaderView.class);
    target.mIvPhoneRight = Utils.findRequiredViewAsType(source, R.id.mIvPhoneRight, "field 'mIvPhoneRight'", ImageView.class);
    target.mIvDelPhone = Utils.findRequiredViewAsType(source, R.id.mIvDelPhone, "field 'mIvDelPhone'", ImageView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.mEtPhone, "field 'mEtPhone'", EditText.class);
    target.mBtnRegister = Utils.findRequiredViewAsType(source, R.id.mBtnRegister, "field 'mBtnRegister'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment holding no views after unbinding.
    target.mRegisterHeaderView = null;
    target.mIvPhoneRight = null;
    target.mIvDelPhone = null;
    target.mEtPhone = null;
    target.mBtnRegister = null;
  }
}
