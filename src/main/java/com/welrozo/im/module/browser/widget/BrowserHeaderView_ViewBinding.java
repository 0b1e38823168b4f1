/*
 * Butter Knife binding for BrowserHeaderView. The constructor finds each annotated view in the
 * source tree and assigns it to the matching field, and it fails if an id is missing or has the
 * wrong type. unbind clears those fields and may be called only once.
 */
package com.welrozo.im.module.browser.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrozo.voip.R;

public class BrowserHeaderView_ViewBinding implements Unbinder {
  private BrowserHeaderView target;

  @UiThread
  public BrowserHeaderView_ViewBinding(BrowserHeaderView target) {
    // Uses the header view itself as the tree to search.
    this(target, target);
  }

  @UiThread
  public BrowserHeaderView_ViewBinding(BrowserHeaderView target, View source) {
    this.target = target;

    target.headerStatusBar = Utils.findRequiredView(source, R.id.header_status_bar, "field 'headerStatusBar'");
    // Ids come from two R classes, the same ones named by the @BindView annotations; each pair
    // must match, or the lookup fails at bind time.
    target.headerLeft1 = Utils.findRequiredViewAsType(source, cn.brameto.activity.R.id.header_left1, "field 'headerLeft1'", TextView.class);
    target.headerLeft2 = Utils.findRequiredViewAsType(source, R.id.header_left2, "field 'headerLeft2'", TextView.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight1 = Utils.findRequiredViewAsType(source, R.id.header_right1, "field 'headerRight1'", TextView.class);
    target.headerRight2 = Utils.findRequiredViewAsType(source, R.id.header_right2, "field 'headerRight2'", TextView.class);
    target.mVLine = Utils.findRequiredView(source, cn.brameto.activity.R.id.mVLine, "field 'mVLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowserHeaderView target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerStatusBar = null;
    target.headerLeft1 = null;
    target.headerLeft2 = null;
    target.headerTitle = null;
    target.headerRight1 = null;
    target.headerRight2 = null;
    target.mVLine = null;
  }
}
