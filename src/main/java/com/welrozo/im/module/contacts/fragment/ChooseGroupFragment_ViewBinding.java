/*
 * Butter Knife binding for ChooseGroupFragment. The constructor finds the header and recycler
 * views in the source view and assigns them to the fragment's fields, throwing if an id is missing
 * or has the wrong type. unbind nulls both fields and clears the target.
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

public class ChooseGroupFragment_ViewBinding implements Unbinder {
  private ChooseGroupFragment target;

  @UiThread
  public ChooseGroupFragment_ViewBinding(ChooseGroupFragment target, View source) {
    this.target = target;

    target.mContactsHeaderView = Utils.findRequiredViewAsType(source, R.id.mContactsHeaderView, "field 'mContactsHeaderView'", HeaderView.class);
    target.rvSelectedGroup = Utils.findRequiredViewAsType(source, R.id.rv_selected_group, "field 'rvSelectedGroup'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseGroupFragment target = this.target;
    // Calling unbind twice throws, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContactsHeaderView = null;
    target.rvSelectedGroup = null;
  }
}
