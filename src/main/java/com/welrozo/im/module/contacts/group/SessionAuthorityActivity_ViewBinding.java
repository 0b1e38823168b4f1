/*
 * Binds the header view and the authority RecyclerView of SessionAuthorityActivity by their
 * resource ids, either from the window's decor view or from a given root view. Each lookup fails
 * with an exception if the view is missing or has the wrong type. unbind clears both fields and
 * can run only once.
 */
package com.welrozo.im.module.contacts.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;

public class SessionAuthorityActivity_ViewBinding implements Unbinder {
  private SessionAuthorityActivity target;

  @UiThread
  public SessionAuthorityActivity_ViewBinding(SessionAuthorityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SessionAuthorityActivity_ViewBinding(SessionAuthorityActivity target, View source) {
    this.target = target;

    target.mContactsHeaderView = Utils.findRequiredViewAsType(source, R.id.mContactsHeaderView, "field 'mContactsHeaderView'", HeaderView.class);
    target.rvAuthorityList = Utils.findRequiredViewAsType(source, R.id.rv_authority_list, "field 'rvAuthorityList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SessionAuthorityActivity target = this.target;
    // A second unbind call throws, because target is set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContactsHeaderView = null;
    target.rvAuthorityList = null;
  }
}
