/*
 * Binds rvGroupList in MyAllGroupListFragment to rv_group_list in its layout. unbind clears that
 * field and the target, and a second call throws IllegalStateException.
 */
package com.welrozo.im.module.contacts.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

public class MyAllGroupListFragment_ViewBinding implements Unbinder {
  private MyAllGroupListFragment target;

  @UiThread
  public MyAllGroupListFragment_ViewBinding(MyAllGroupListFragment target, View source) {
    this.target = target;

    target.rvGroupList = Utils.findRequiredViewAsType(source, R.id.rv_group_list, "field 'rvGroupList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAllGroupListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGroupList = null;
  }
}
