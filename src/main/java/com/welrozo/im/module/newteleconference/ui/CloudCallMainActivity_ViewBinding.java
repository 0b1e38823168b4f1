/*
 * Links CloudCallMainActivity's annotated fields to views found in its layout and routes taps on
 * the two arrow icons to toLeft and toRight. Each view is looked up as required and cast to the
 * field's type; the arrow views are kept so unbind can remove their listeners.
 */
package com.welrozo.im.module.newteleconference.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;

public class CloudCallMainActivity_ViewBinding implements Unbinder {
  private CloudCallMainActivity target;

  private View ivLeftView;
  private View ivRightView;

  @UiThread
  public CloudCallMainActivity_ViewBinding(CloudCallMainActivity target) {
    // With no source view given, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudCallMainActivity_ViewBinding(final CloudCallMainActivity target, View source) {
    this.target = target;

    View view;
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.mHeaderView, "field 'mHeaderView'", HeaderView.class);
    target.tv_toast = Utils.findRequiredViewAsType(source, R.id.tv_toast, "field 'tv_toast'", TextView.class);
    // iv_left serves both as a field and as the click source for toLeft, so the view is found once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'iv_left' and method 'toLeft'");
    target.iv_left = Utils.castView(view, R.id.iv_left, "field 'iv_left'", ImageView.class);
    ivLeftView = view;
    // Debouncing listener, so quick repeated taps do not cause repeated scroll jumps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLeft(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'toRight'");
    target.iv_right = Utils.castView(view, R.id.iv_right, "field 'iv_right'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRight(p0);
      }
    });
    target.rv_icon = Utils.findRequiredViewAsType(source, R.id.rv_slide_icon, "field 'rv_icon'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudCallMainActivity target = this.target;
    // A second unbind throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.tv_toast = null;
    target.iv_left = null;
    target.iv_right = null;
    target.rv_icon = null;

    // Removes the arrow listeners so they no longer hold the activity after unbinding.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
