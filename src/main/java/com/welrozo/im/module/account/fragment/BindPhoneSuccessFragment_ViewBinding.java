/*
 * Binds the two annotated view fields of BindPhoneSuccessFragment to the views found by id under
 * source, and clears them again on unbind.
 */
package com.welrozo.im.module.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;

public class BindPhoneSuccessFragment_ViewBinding implements Unbinder {
  private BindPhoneSuccessFragment target;

  @UiThread
  public BindPhoneSuccessFragment_ViewBinding(BindPhoneSuccessFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has a different type,
    // so the layout must contain both ids.
    target.mBindPhoneSuccessHeaderView = Utils.findRequiredViewAsType(source, R.id.mBindPhoneSuccessHeaderView, "field 'mBindPhoneSuccessHeaderView'", HeaderView.class);
    target.mTvBindPhoneSuccessLabel = Utils.findRequiredViewAsType(source, R.id.mTvBindPhoneSuccessLabel, "field 'mTvBindPhoneSuccessLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneSuccessFragment target = this.target;
    // A second unbind throws, because the first one sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBindPhoneSuccessHeaderView = null;
    target.mTvBindPhoneSuccessLabel = null;
  }
}
