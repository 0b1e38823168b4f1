/*
 * Binds the header view of PlusDownLoadActivity and clears it again. The one-argument constructor
 * searches under the window's decor view. unbind nulls the field and may run only once; a second
 * call throws IllegalStateException because target has already been cleared.
 */
package com.welrozo.im.module.browser.dcloud.download;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;

public class PlusDownLoadActivity_ViewBinding implements Unbinder {
  private PlusDownLoadActivity target;

  @UiThread
  public PlusDownLoadActivity_ViewBinding(PlusDownLoadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlusDownLoadActivity_ViewBinding(PlusDownLoadActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if no view with this id exists under source or if the view is
    // not a HeaderView.
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.mHeaderView, "field 'mHeaderView'", HeaderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlusDownLoadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
  }
}
