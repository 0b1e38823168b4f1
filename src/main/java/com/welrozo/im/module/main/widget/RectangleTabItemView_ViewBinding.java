/*
 * Butter Knife binding that fills the rectangle tab's icon and text fields from the inflated
 * layout, and sets them back to null on unbind.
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

public class RectangleTabItemView_ViewBinding implements Unbinder {
  private RectangleTabItemView target;

  @UiThread
  public RectangleTabItemView_ViewBinding(RectangleTabItemView target) {
    // Uses the tab view itself as the root in which the ids are searched.
    this(target, target);
  }

  @UiThread
  public RectangleTabItemView_ViewBinding(RectangleTabItemView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or has the wrong view type. The badge
    // field is not bound here because initView creates it in code.
    target.mIVIcon = Utils.findRequiredViewAsType(source, R.id.mIVIcon, "field 'mIVIcon'", ImageView.class);
    target.mTVText = Utils.findRequiredViewAsType(source, R.id.mTVText, "field 'mTVText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RectangleTabItemView target = this.target;
    // A second unbind call throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIVIcon = null;
    target.mTVText = null;
  }
}
