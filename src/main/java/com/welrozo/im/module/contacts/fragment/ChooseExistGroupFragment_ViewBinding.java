/*
 * Looks up the header and the RecyclerView of ChooseExistGroupFragment in its layout and assigns
 * them to the fragment's fields; unbind clears them.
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

public class ChooseExistGroupFragment_ViewBinding implements Unbinder {
  private ChooseExistGroupFragment target;

  @UiThread
  public ChooseExistGroupFragment_ViewBinding(ChooseExistGroupFragment target, View source) {
    this.target = target;

    // A missing or wrongly typed view fails here with the quoted field name in the error.
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.mHeaderView, "field 'mHeaderView'", HeaderView.class);
    target.rvChooseGroup = Utils.findRequiredViewAsType(source, R.id.rv_choose_group, "field 'rvChooseGroup'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseExistGroupFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.rvChooseGroup = null;
  }
}
