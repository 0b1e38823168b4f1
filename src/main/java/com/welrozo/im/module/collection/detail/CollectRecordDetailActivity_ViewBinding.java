/*
 * Fills the activity's three view fields from a view tree and clears them again later. The
 * one-argument constructor uses the window's decor view as the source.
 * Utils.findRequiredViewAsType looks up each id and checks its type, and it fails when a view is
 * missing.
 */
package com.welrozo.im.module.collection.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;

public class CollectRecordDetailActivity_ViewBinding implements Unbinder {
  private CollectRecordDetailActivity target;

  @UiThread
  public CollectRecordDetailActivity_ViewBinding(CollectRecordDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectRecordDetailActivity_ViewBinding(CollectRecordDetailActivity target, View source) {
    this.target = target;

    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.mHeaderView, "field 'mHeaderView'", HeaderView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTVRecordDate = Utils.findRequiredViewAsType(source, R.id.mTVRecordDate, "field 'mTVRecordDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectRecordDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind call hits the check above and
    // throws IllegalStateException.
    this.target = null;

    target.mHeaderView = null;
    target.mRecyclerView = null;
    target.mTVRecordDate = null;
  }
}
