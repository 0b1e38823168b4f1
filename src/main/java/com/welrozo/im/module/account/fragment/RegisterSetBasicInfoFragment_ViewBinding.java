/*
 * Looks up each of RegisterSetBasicInfoFragment's nine view fields by id inside the given root
 * view and assigns it, then nulls them all on unbind. The name box, its clear icon and the label
 * are bound even when one-step mode hides them, so the layout must always contain them.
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

public class RegisterSetBasicInfoFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null afterwards marks the bindings as cleared.
   */
  private RegisterSetBasicInfoFragment target;

  @UiThread
  public RegisterSetBasicInfoFragment_ViewBinding(RegisterSetBasicInfoFragment target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so layout ids and field types must match.
    target.mSetBasicInfoHeaderView = Utils.findRequiredViewAsType(source, R.id.mSetBasicInfoHeaderView, "field 'mSetBasicInfoHeaderView'", HeaderView.class);
    target.mTvSetBasicInfoPhoneLabel = Utils.findRequiredViewAsType(source, R.id.mTvSetBasicInfoPhoneLabel, "field 'mTvSetBasicInfoPhoneLabel'", TextView.class);
    target.mTvSetBasicInfoLabel = Utils.findRequiredViewAsType(source, R.id.mTvSetBasicInfoLabel, "field 'mTvSetBasicInfoLabel'", TextView.class);
    target.mIvDelRealName = Utils.findRequiredViewAsType(source, R.id.mIvDelRealName, "field 'mIvDelRealName'", ImageView.class);
    target.mEtRealName = Utils.findRequiredViewAsType(source, R.id.mEtRealName, "field 'mEtRealName'", EditText.class);
    target.mCbEye = Utils.findRequiredViewAsType(source, R.id.mCbEye, "field 'mCbEye'", CheckBox.class);
    target.mIvDelPwd = Utils.findRequiredViewAsType(source, R.id.mIvDelPwd, "field 'mIvDelPwd'", ImageView.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.mEtPwd, "field 'mEtPwd'", EditText.class);
    target.mBtnSetBasicInfoNextStep = Utils.findRequiredViewAsType(source, R.id.mBtnSetBasicInfoNextStep, "field 'mBtnSetBasicInfoNextStep'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterSetBasicInfoFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field leaves the fragment holding no views after unbinding; any code touching
    // them afterwards would find null.
    target.mSetBasicInfoHeaderView = null;
    target.mTvSetBasicInfoPhoneLabel = null;
    target.mTvSetBasicInfoLabel = null;
    target.mIvDelRealName = null;
    target.mEtRealName = null;
    target.mCbEye = null;
    target.mIvDelPwd = null;
    target.mEtPwd = null;
    target.mBtnSetBasicInfoNextStep = null;
  }
}
