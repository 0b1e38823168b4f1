/*
 * Binds the group-member chooser fragment's header view and selected-friend list to their views in
 * the inflated layout, and releases them again. The constructor keeps the fragment and fills each
 * field by looking up a required view by id and casting it to the field's type; unbind nulls the
 * same fields.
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

public class ChooseGroupMemberFragment_ViewBinding implements Unbinder {
  private ChooseGroupMemberFragment target;

  @UiThread
  public ChooseGroupMemberFragment_ViewBinding(ChooseGroupMemberFragment target, View source) {
    this.target = target;

    target.mContactsHeaderView = Utils.findRequiredViewAsType(source, R.id.mContactsHeaderView, "field 'mContactsHeaderView'", HeaderView.class);
    target.rvSelectedFriend = Utils.findRequiredViewAsType(source, R.id.rv_selected_friend, "field 'rvSelectedFriend'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseGroupMemberFragment target = this.target;
    // Clearing target first makes a second unbind fail with this exception, so each binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContactsHeaderView = null;
    target.rvSelectedFriend = null;
  }
}
