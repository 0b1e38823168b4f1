/*
 * Binds the header, refresh layout and message RecyclerView of BizNotifyMsgDetailListActivity.
 * Each view is looked up by id under a source view and stored in the activity's fields, and unbind
 * releases them.
 */
package com.welrozo.im.module.biz.notify.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;
import com.welrozo.im.widget.UCSEasyRefreshLayout;

public class BizNotifyMsgDetailListActivity_ViewBinding implements Unbinder {
  private BizNotifyMsgDetailListActivity target;

  @UiThread
  public BizNotifyMsgDetailListActivity_ViewBinding(BizNotifyMsgDetailListActivity target) {
    // Uses the window's decor view as the search root, so it must run after the activity's content
    // view is set, or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BizNotifyMsgDetailListActivity_ViewBinding(BizNotifyMsgDetailListActivity target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, quoting the field name, when the id is absent or
    // the view has another type.
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.mHeaderView, "field 'mHeaderView'", HeaderView.class);
    target.mEasyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mEasyRefreshLayout, "field 'mEasyRefreshLayout'", UCSEasyRefreshLayout.class);
    target.mRVBizMsgDetail = Utils.findRequiredViewAsType(source, R.id.mRVBizMsgDetail, "field 'mRVBizMsgDetail'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BizNotifyMsgDetailListActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mEasyRefreshLayout = null;
    target.mRVBizMsgDetail = null;
  }
}
