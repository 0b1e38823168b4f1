/*
 * Butter Knife binding for ChooseFriendFragment. The constructor finds the header and recycler
 * views in the inflated source and assigns them to the fragment's fields, failing if an id is
 * missing or has the wrong type. unbind nulls both fields and clears the stored target.
 */
package com.welrozo.im.module.contacts.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;

public class ChooseFriendFragment_ViewBinding implements Unbinder {
  private ChooseFriendFragment target;

  @UiThread
  public ChooseFriendFragment_ViewBinding(ChooseFriendFragment target, View source) {
    this.target = target;

    target.mContactsHeaderView = Utils.findRequiredViewAsType(source, R.id.mContactsHeaderView, "field 'mContactsHeaderView'", HeaderView.class);
    target.rvSelectedFriend = Utils.findRequiredViewAsType(source, R.id.rv_selected_friend, "field 'rvSelectedFriend'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseFriendFragment target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContactsHeaderView = null;
    target.rvSelectedFriend = null;
  }
}
