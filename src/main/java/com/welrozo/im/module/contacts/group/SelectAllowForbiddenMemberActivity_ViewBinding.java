/*
 * Binds the four selection-bar views of SelectAllowForbiddenMemberActivity under a root view, by
 * default the window's decor view. A lookup fails at bind time if a view is missing or has the
 * wrong type. No click listeners are wired here; the activity sets them in initListener. unbind
 * clears the four fields and may be called only once.
 */
package com.welrozo.im.module.contacts.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.R;

public class SelectAllowForbiddenMemberActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which throws if it is already null.
   */
  private SelectAllowForbiddenMemberActivity target;

  @UiThread
  public SelectAllowForbiddenMemberActivity_ViewBinding(SelectAllowForbiddenMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAllowForbiddenMemberActivity_ViewBinding(SelectAllowForbiddenMemberActivity target,
      View source) {
    this.target = target;

    // The checkbox id comes from io.dcloud.R and the others from cn.brameto.activity.R, matching the
    // activity's annotations.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.llSelectAll = Utils.findRequiredViewAsType(source, cn.brameto.activity.R.id.ll_select_all, "field 'llSelectAll'", LinearLayout.class);
    target.tvSelectCount = Utils.findRequiredViewAsType(source, cn.brameto.activity.R.id.tv_select_count, "field 'tvSelectCount'", TextView.class);
    target.llChoose = Utils.findRequiredViewAsType(source, cn.brameto.activity.R.id.ll_choose, "field 'llChoose'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAllowForbiddenMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkbox = null;
    target.llSelectAll = null;
    target.tvSelectCount = null;
    target.llChoose = null;
  }
}
