/*
 * Looks up the fragment's header view, member list and alphabet bar in the inflated layout,
 * assigns them to its @BindView fields, and sets those fields back to null on unbind.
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
import com.welrozo.im.widget.QuickAlphabeticBar;

public class GroupMembersFragment_ViewBinding implements Unbinder {
  private GroupMembersFragment target;

  @UiThread
  public GroupMembersFragment_ViewBinding(GroupMembersFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view id is absent or has another type, so the layout must
    // contain all three views.
    target.mContactsHeaderView = Utils.findRequiredViewAsType(source, R.id.mContactsHeaderView, "field 'mContactsHeaderView'", HeaderView.class);
    target.rvMembersList = Utils.findRequiredViewAsType(source, R.id.rv_members_list, "field 'rvMembersList'", RecyclerView.class);
    target.fastScroller = Utils.findRequiredViewAsType(source, R.id.fast_scroller, "field 'fastScroller'", QuickAlphabeticBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMembersFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContactsHeaderView = null;
    target.rvMembersList = null;
    target.fastScroller = null;
  }
}
