package com.welrozo.im.module.session;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;

public class SessionListFragment_ViewBinding implements Unbinder {
  private SessionListFragment target;

  @UiThread
  public SessionListFragment_ViewBinding(SessionListFragment target, View source) {
    this.target = target;

    target.mSessionHeaderView = Utils.findRequiredViewAsType(source, R.id.mSessionHeaderView, "field 'mSessionHeaderView'", HeaderView.class);
    target.mRvSessionList = Utils.findRequiredViewAsType(source, R.id.mRvSessionList, "field 'mRvSessionList'", RecyclerView.class);
    target.mLayoutSessionListNetworkErr = Utils.findRequiredViewAsType(source, R.id.mLayoutSessionListNetworkErr, "field 'mLayoutSessionListNetworkErr'", RelativeLayout.class);
    target.mIvSessionListClose = Utils.findRequiredViewAsType(source, R.id.mIvSessionListClose, "field 'mIvSessionListClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SessionListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSessionHeaderView = null;
    target.mRvSessionList = null;
    target.mLayoutSessionListNetworkErr = null;
    target.mIvSessionListClose = null;
  }
}
