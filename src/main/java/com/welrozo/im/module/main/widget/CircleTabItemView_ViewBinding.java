/*
 * Butter Knife binding that fills the circle tab's icon and text fields from the inflated layout,
 * and sets them back to null on unbind.
 */
package com.welrozo.im.module.main.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

public class CircleTabItemView_ViewBinding implements Unbinder {
  private CircleTabItemView target;

  @UiThread
  public CircleTabItemView_ViewBinding(CircleTabItemView target) {
    // Uses the tab view itself as the root in which the ids are searched.
    this(target, target);
  }

  @UiThread
  public CircleTabItemView_ViewBinding(CircleTabItemView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or has the wrong view type. The quoted
    // field name is used in that error message.
    target.mIVIcon = Utils.findRequiredViewAsType(source, R.id.mIVIcon, "field 'mIVIcon'", ImageView.class);
    target.mTVText = Utils.findRequiredViewAsType(source, R.id.mTVText, "field 'mTVText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleTabItemView target = this.target;
    // A second unbind call throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIVIcon = null;
    target.mTVText = null;
  }
}
