/*
 * Binds HeaderView's six view fields to children of a source view and clears them in unbind. Each
 * lookup is required, so a layout missing any id fails in the constructor instead of leaving a
 * null field. unbind may be called only once.
 */
package com.welrozo.im.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrozo.voip.R;

public class HeaderView_ViewBinding implements Unbinder {
  private HeaderView target;

  @UiThread
  public HeaderView_ViewBinding(HeaderView target) {
    // With the target as its own source, the ids are looked up among HeaderView's own children.
    this(target, target);
  }

  @UiThread
  public HeaderView_ViewBinding(HeaderView target, View source) {
    this.target = target;

    target.headerStatusBar = Utils.findRequiredView(source, R.id.header_status_bar, "field 'headerStatusBar'");
    target.headerLeft1 = Utils.findRequiredViewAsType(source, cn.brameto.activity.R.id.header_left1, "field 'headerLeft1'", TextView.class);
    target.headerLeft2 = Utils.findRequiredViewAsType(source, R.id.header_left2, "field 'headerLeft2'", TextView.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight1 = Utils.findRequiredViewAsType(source, R.id.header_right1, "field 'headerRight1'", TextView.class);
    target.headerRight2 = Utils.findRequiredViewAsType(source, R.id.header_right2, "field 'headerRight2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderView target = this.target;
    // target is cleared first, so a second unbind throws IllegalStateException instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding, the text, icon and listener setters throw NullPointerException; the
    // showView methods just return.
    target.headerStatusBar = null;
    target.headerLeft1 = null;
    target.headerLeft2 = null;
    target.headerTitle = null;
    target.headerRight1 = null;
    target.headerRight2 = null;
  }
}
