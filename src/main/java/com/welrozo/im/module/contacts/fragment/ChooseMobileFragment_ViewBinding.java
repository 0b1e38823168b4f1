/*
 * Binds the mobile-contacts fragment's header, contact list, no-permission text and alphabet bar
 * to their layout views, and clears them on unbind. Each lookup goes through
 * Utils.findRequiredViewAsType by id with the field's type, so the layout must contain all four
 * views. unbind nulls the same four fields in the same order and can run only once per binding.
 */
package com.welrozo.im.module.contacts.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;
import com.welrozo.im.widget.QuickAlphabeticBar;

public class ChooseMobileFragment_ViewBinding implements Unbinder {
  private ChooseMobileFragment target;

  @UiThread
  public ChooseMobileFragment_ViewBinding(ChooseMobileFragment target, View source) {
    this.target = target;

    // The quoted field name is passed with each lookup so a failed lookup can name the fragment
    // field it was filling.
    target.mContactsHeaderView = Utils.findRequiredViewAsType(source, R.id.mContactsHeaderView, "field 'mContactsHeaderView'", HeaderView.class);
    target.rvContactsList = Utils.findRequiredViewAsType(source, R.id.rv_contacts_list, "field 'rvContactsList'", RecyclerView.class);
    target.tvNoContactPermission = Utils.findRequiredViewAsType(source, R.id.tv_no_contact_permission, "field 'tvNoContactPermission'", TextView.class);
    target.fastScroller = Utils.findRequiredViewAsType(source, R.id.fast_scroller, "field 'fastScroller'", QuickAlphabeticBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseMobileFragment target = this.target;
    // target is already null after a first unbind, so calling it again throws rather than touching
    // the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContactsHeaderView = null;
    target.rvContactsList = null;
    target.tvNoContactPermission = null;
    target.fastScroller = null;
  }
}
