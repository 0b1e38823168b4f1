/*
 * Binds the mStatusBar view of OncePlusActivity and clears it again on unbind.
 */
package com.welrozo.im.module.browser.dcloud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

public class OncePlusActivity_ViewBinding implements Unbinder {
  private OncePlusActivity target;

  @UiThread
  public OncePlusActivity_ViewBinding(OncePlusActivity target) {
    // Views are looked up from the window's decor view, so the content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OncePlusActivity_ViewBinding(OncePlusActivity target, View source) {
    this.target = target;

    target.mStatusBar = Utils.findRequiredView(source, R.id.mStatusBar, "field 'mStatusBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OncePlusActivity target = this.target;
    // A second unbind fails instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;
  }
}
