/*
 * Binds the app_layout FrameLayout of OncePlusFragment from a given root view and clears the
 * reference on unbind.
 */
package com.welrozo.im.module.browser.dcloud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

public class OncePlusFragment_ViewBinding implements Unbinder {
  private OncePlusFragment target;

  @UiThread
  public OncePlusFragment_ViewBinding(OncePlusFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the view is missing or is not a FrameLayout.
    target.appLayout = Utils.findRequiredViewAsType(source, R.id.app_layout, "field 'appLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OncePlusFragment target = this.target;
    // Unbinding twice throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appLayout = null;
  }
}
