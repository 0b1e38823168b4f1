/*
 * Generated view binding for EnterpriseFragment: the constructor looks up six views by ID in the
 * given root and assigns each to the matching fragment field, casting it to the expected widget
 * type. unbind() later nulls those same fields. The constructor must run before the fragment
 * touches the fields, and unbind() may succeed only once.
 */
package com.welrozo.im.module.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;
import com.welrozo.im.widget.UCSEasyRefreshLayout;

public class EnterpriseFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields are filled; it is null after unbind(), and the second call
   * uses that to detect a repeat.
   */
  private EnterpriseFragment target;

  @UiThread
  public EnterpriseFragment_ViewBinding(EnterpriseFragment target, View source) {
    this.target = target;

    target.mContactsHeaderView = Utils.findRequiredViewAsType(source, R.id.mContactsHeaderView, "field 'mContactsHeaderView'", HeaderView.class);
    target.loadingIndicatorView = Utils.findRequiredViewAsType(source, R.id.loadingIndicatorView, "field 'loadingIndicatorView'", ImageView.class);
    target.contactTvLoadnote = Utils.findRequiredViewAsType(source, R.id.contact_tv_loadnote, "field 'contactTvLoadnote'", TextView.class);
    target.layoutNewversion = Utils.findRequiredViewAsType(source, R.id.layout_newversion, "field 'layoutNewversion'", LinearLayout.class);
    target.rvContactsList = Utils.findRequiredViewAsType(source, R.id.rv_contacts_list, "field 'rvContactsList'", RecyclerView.class);
    target.mEasyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mEasyRefreshLayout, "field 'mEasyRefreshLayout'", UCSEasyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the field into a local first lets it be cleared before the fragment's fields are
    // reset.
    EnterpriseFragment target = this.target;
    // A second unbind() fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContactsHeaderView = null;
    target.loadingIndicatorView = null;
    target.contactTvLoadnote = null;
    target.layoutNewversion = null;
    target.rvContactsList = null;
    target.mEasyRefreshLayout = null;
  }
}
