/*
 * Binds FriendOfflineFilesActivity's header view from its layout and clears it again on unbind,
 * following ButterKnife's Unbinder contract.
 */
package com.welrozo.im.module.file.friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;

public class FriendOfflineFilesActivity_ViewBinding implements Unbinder {
  private FriendOfflineFilesActivity target;

  @UiThread
  public FriendOfflineFilesActivity_ViewBinding(FriendOfflineFilesActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendOfflineFilesActivity_ViewBinding(FriendOfflineFilesActivity target, View source) {
    this.target = target;

    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.mHeaderView, "field 'mHeaderView'", HeaderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendOfflineFilesActivity target = this.target;
    // Clearing target before nulling the field makes any second unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
  }
}
