/*
 * Fills SelectAllowForbiddenMemberFragment's header, search bar and list fields with views looked
 * up by id under the given root, and clears them again on unbind.
 */
package com.welrozo.im.module.contacts.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;

public class SelectAllowForbiddenMemberFragment_ViewBinding implements Unbinder {
  private SelectAllowForbiddenMemberFragment target;

  @UiThread
  public SelectAllowForbiddenMemberFragment_ViewBinding(SelectAllowForbiddenMemberFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view has another type.
    target.mContactsHeaderView = Utils.findRequiredViewAsType(source, R.id.mContactsHeaderView, "field 'mContactsHeaderView'", HeaderView.class);
    target.mLayoutSessionListSearch = Utils.findRequiredViewAsType(source, R.id.mLayoutSessionListSearch, "field 'mLayoutSessionListSearch'", LinearLayout.class);
    target.rvMembersList = Utils.findRequiredViewAsType(source, R.id.rv_members_list, "field 'rvMembersList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAllowForbiddenMemberFragment target = this.target;
    // Binding is single use: target is cleared before the fields are nulled, so a second call
    // throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContactsHeaderView = null;
    target.mLayoutSessionListSearch = null;
    target.rvMembersList = null;
  }
}
