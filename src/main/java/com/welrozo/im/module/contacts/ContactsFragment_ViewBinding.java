/*
 * Butter Knife binding for ContactsFragment. The constructor looks up four required views by id in
 * the inflated layout and assigns them to the fragment's @BindView fields. unbind nulls those
 * fields again. findRequiredViewAsType throws, naming the field, when an id is missing or its view
 * has another type.
 */
package com.welrozo.im.module.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;
import com.welrozo.im.widget.QuickAlphabeticBar;
import com.welrozo.im.widget.UCSEasyRefreshLayout;

public class ContactsFragment_ViewBinding implements Unbinder {
  private ContactsFragment target;

  @UiThread
  public ContactsFragment_ViewBinding(ContactsFragment target, View source) {
    this.target = target;

    target.mContactsHeaderView = Utils.findRequiredViewAsType(source, R.id.mContactsHeaderView, "field 'mContactsHeaderView'", HeaderView.class);
    target.rvContactsList = Utils.findRequiredViewAsType(source, R.id.rv_contacts_list, "field 'rvContactsList'", RecyclerView.class);
    target.fastScroller = Utils.findRequiredViewAsType(source, R.id.fast_scroller, "field 'fastScroller'", QuickAlphabeticBar.class);
    target.mEasyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mEasyRefreshLayout, "field 'mEasyRefreshLayout'", UCSEasyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsFragment target = this.target;
    // target is cleared before the fields are, so a second unbind call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContactsHeaderView = null;
    target.rvContactsList = null;
    target.fastScroller = null;
    target.mEasyRefreshLayout = null;
  }
}
