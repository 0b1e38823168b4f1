/*
 * Looks up the three views of ChooseContactsFirstFragment in its inflated layout and assigns them
 * to the fragment's fields, then clears them again on unbind.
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

public class ChooseContactsFirstFragment_ViewBinding implements Unbinder {
  private ChooseContactsFirstFragment target;

  @UiThread
  public ChooseContactsFirstFragment_ViewBinding(ChooseContactsFirstFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field description if a view id is missing from
    // the layout or the view has another type.
    target.mContactsHeaderView = Utils.findRequiredViewAsType(source, R.id.mContactsHeaderView, "field 'mContactsHeaderView'", HeaderView.class);
    target.mLayoutSessionListSearch = Utils.findRequiredViewAsType(source, R.id.mLayoutSessionListSearch, "field 'mLayoutSessionListSearch'", LinearLayout.class);
    target.rvContactsList = Utils.findRequiredViewAsType(source, R.id.rv_contacts_list, "field 'rvContactsList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseContactsFirstFragment target = this.target;
    // Unbind works once only: target is cleared, and a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields means the fragment must not touch these views after unbind.
    target.mContactsHeaderView = null;
    target.mLayoutSessionListSearch = null;
    target.rvContactsList = null;
  }
}
