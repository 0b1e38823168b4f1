/*
 * Butter Knife binding that fills the tab bar's container field from its layout, and sets it back
 * to null on unbind.
 */
package com.welrozo.im.module.main.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

public class MainTabGroupView_ViewBinding implements Unbinder {
  private MainTabGroupView target;

  @UiThread
  public MainTabGroupView_ViewBinding(MainTabGroupView target) {
    // Uses the tab bar view itself as the root in which the id is searched.
    this(target, target);
  }

  @UiThread
  public MainTabGroupView_ViewBinding(MainTabGroupView target, View source) {
    this.target = target;

    // Throws when the layout has no LinearLayout with this id. The quoted field name is used in
    // that error message.
    target.mLLMainTab = Utils.findRequiredViewAsType(source, R.id.mLLMainTab, "field 'mLLMainTab'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainTabGroupView target = this.target;
    // A second unbind call throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLLMainTab = null;
  }
}
