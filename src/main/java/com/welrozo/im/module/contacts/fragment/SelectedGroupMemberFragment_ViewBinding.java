/*
 * Fills SelectedGroupMemberFragment's header and list fields with views looked up by id under the
 * given root. It throws if either view is absent or of another type, and releases both on unbind.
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

public class SelectedGroupMemberFragment_ViewBinding implements Unbinder {
  private SelectedGroupMemberFragment target;

  @UiThread
  public SelectedGroupMemberFragment_ViewBinding(SelectedGroupMemberFragment target,
      View source) {
    this.target = target;

    target.mContactsHeaderView = Utils.findRequiredViewAsType(source, R.id.mContactsHeaderView, "field 'mContactsHeaderView'", HeaderView.class);
    target.rvSelectedList = Utils.findRequiredViewAsType(source, R.id.rv_selected_list, "field 'rvSelectedList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectedGroupMemberFragment target = this.target;
    // Single use: target is cleared before the fields are nulled, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContactsHeaderView = null;
    target.rvSelectedList = null;
  }
}
