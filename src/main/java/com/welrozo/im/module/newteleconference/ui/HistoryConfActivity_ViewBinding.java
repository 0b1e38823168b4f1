/*
 * Links HistoryConfActivity's header field to the mHeaderView view in its layout and clears it
 * again on unbind. The one-argument constructor searches from the window's decor view; unbind
 * throws if the bindings have already been cleared.
 */
package com.welrozo.im.module.newteleconference.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;

public class HistoryConfActivity_ViewBinding implements Unbinder {
  private HistoryConfActivity target;

  @UiThread
  public HistoryConfActivity_ViewBinding(HistoryConfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryConfActivity_ViewBinding(HistoryConfActivity target, View source) {
    this.target = target;

    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.mHeaderView, "field 'mHeaderView'", HeaderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryConfActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
  }
}
