/*
 * Connects MyFriendActivity's header, list and refresh-layout fields to views in its layout, with
 * no click handlers. The one-argument constructor looks them up in the window's decor view. Each
 * lookup uses the required variant, so a missing or wrongly typed view throws instead of leaving
 * the field null.
 */
package com.welrozo.im.module.contacts.enterprise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.ajguan.library.EasyRefreshLayout;
import com.brameto.base.widget.HeaderView;

public class MyFriendActivity_ViewBinding implements Unbinder {
  private MyFriendActivity target;

  @UiThread
  public MyFriendActivity_ViewBinding(MyFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFriendActivity_ViewBinding(MyFriendActivity target, View source) {
    this.target = target;

    target.mContactsHeaderView = Utils.findRequiredViewAsType(source, R.id.mContactsHeaderView, "field 'mContactsHeaderView'", HeaderView.class);
    target.rvContactsList = Utils.findRequiredViewAsType(source, R.id.rv_contacts_list, "field 'rvContactsList'", RecyclerView.class);
    target.mEasyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mEasyRefreshLayout, "field 'mEasyRefreshLayout'", EasyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFriendActivity target = this.target;
    // unbind may run only once; a second call finds target already null and throws. After it runs,
    // all three of the activity's view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContactsHeaderView = null;
    target.rvContactsList = null;
    target.mEasyRefreshLayout = null;
  }
}
