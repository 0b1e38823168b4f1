/*
 * Binds SelectedJobContactFragment's header and list fields to the layout views with matching ids.
 * Each lookup throws if the view is missing or has the wrong type, and unbind sets both fields
 * back to null.
 */
package com.welrozo.im.module.contacts.jobchoose.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;

public class SelectedJobContactFragment_ViewBinding implements Unbinder {
  private SelectedJobContactFragment target;

  @UiThread
  public SelectedJobContactFragment_ViewBinding(SelectedJobContactFragment target, View source) {
    this.target = target;

    target.mContactsHeaderView = Utils.findRequiredViewAsType(source, R.id.mContactsHeaderView, "field 'mContactsHeaderView'", HeaderView.class);
    target.rvSelectedList = Utils.findRequiredViewAsType(source, R.id.rv_selected_list, "field 'rvSelectedList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectedJobContactFragment target = this.target;
    // Calling unbind twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContactsHeaderView = null;
    target.rvSelectedList = null;
  }
}
