/*
 * Looks up the required mStatusBar view by id and assigns it to KeyboardFragment.mStatusBar, then
 * clears it on unbind. The target reference is nulled on the first unbind, so a second unbind
 * throws IllegalStateException.
 */
package com.welrozo.im.module.call.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

public class KeyboardFragment_ViewBinding implements Unbinder {
  private KeyboardFragment target;

  @UiThread
  public KeyboardFragment_ViewBinding(KeyboardFragment target, View source) {
    this.target = target;

    target.mStatusBar = Utils.findRequiredView(source, R.id.mStatusBar, "field 'mStatusBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    KeyboardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;
  }
}
