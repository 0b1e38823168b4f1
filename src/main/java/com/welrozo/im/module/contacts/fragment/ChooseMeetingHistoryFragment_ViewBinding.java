/*
 * Binds the meeting-history fragment's header view and history list to their layout views by id,
 * casting each to its field type, and clears them on unbind. The binding holds the fragment only
 * until unbind, which nulls the same two fields.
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

public class ChooseMeetingHistoryFragment_ViewBinding implements Unbinder {
  private ChooseMeetingHistoryFragment target;

  @UiThread
  public ChooseMeetingHistoryFragment_ViewBinding(ChooseMeetingHistoryFragment target,
      View source) {
    this.target = target;

    target.mContactsHeaderView = Utils.findRequiredViewAsType(source, R.id.mContactsHeaderView, "field 'mContactsHeaderView'", HeaderView.class);
    target.rvMeetingHistory = Utils.findRequiredViewAsType(source, R.id.rv_meeting_history, "field 'rvMeetingHistory'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseMeetingHistoryFragment target = this.target;
    // Because target is nulled before the fields are cleared, a repeated unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContactsHeaderView = null;
    target.rvMeetingHistory = null;
  }
}
