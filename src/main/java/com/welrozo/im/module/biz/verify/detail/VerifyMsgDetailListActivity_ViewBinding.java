/*
 * Butter Knife view binding for the detail list screen. The constructor finds the header and the
 * RecyclerView by id in the given view, which defaults to the window's decor view, and assigns
 * them to the activity's fields. It fails if either view is missing or of another type.
 */
package com.welrozo.im.module.biz.verify.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;

public class VerifyMsgDetailListActivity_ViewBinding implements Unbinder {
  private VerifyMsgDetailListActivity target;

  @UiThread
  public VerifyMsgDetailListActivity_ViewBinding(VerifyMsgDetailListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyMsgDetailListActivity_ViewBinding(VerifyMsgDetailListActivity target, View source) {
    this.target = target;

    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.mHeaderView, "field 'mHeaderView'", HeaderView.class);
    target.mRVVerifyMsgDetail = Utils.findRequiredViewAsType(source, R.id.mRVVerifyMsgDetail, "field 'mRVVerifyMsgDetail'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyMsgDetailListActivity target = this.target;
    // A second unbind throws, because the first call clears target; the view fields are then set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mRVVerifyMsgDetail = null;
  }
}
