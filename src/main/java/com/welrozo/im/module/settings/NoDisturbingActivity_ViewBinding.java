/*
 * ButterKnife binder for NoDisturbingActivity that binds only the header view; the activity looks
 * up its other views itself in initComponent. unbind sets the header to null and throws if called
 * twice.
 */
package com.welrozo.im.module.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;

public class NoDisturbingActivity_ViewBinding implements Unbinder {
  private NoDisturbingActivity target;

  @UiThread
  public NoDisturbingActivity_ViewBinding(NoDisturbingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoDisturbingActivity_ViewBinding(NoDisturbingActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or if that view is not a HeaderView.
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.mHeaderView, "field 'mHeaderView'", HeaderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoDisturbingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
  }
}
