/*
 * Binds VerifyHelpFragment's header and call-button fields by id and type, and nulls them on
 * unbind. A second unbind throws IllegalStateException because target has already been cleared.
 */
package com.welrozo.im.module.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;

public class VerifyHelpFragment_ViewBinding implements Unbinder {
  private VerifyHelpFragment target;

  @UiThread
  public VerifyHelpFragment_ViewBinding(VerifyHelpFragment target, View source) {
    this.target = target;

    // A missing or wrongly typed view throws here with the quoted field name, so
    // fragment_verify_help must contain both ids.
    target.mVerifyHelpHeaderView = Utils.findRequiredViewAsType(source, R.id.mVerifyHelpHeaderView, "field 'mVerifyHelpHeaderView'", HeaderView.class);
    target.mBtnCallHelp = Utils.findRequiredViewAsType(source, R.id.mBtnCallHelp, "field 'mBtnCallHelp'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyHelpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVerifyHelpHeaderView = null;
    target.mBtnCallHelp = null;
  }
}
