/*
 * Binds the four annotated view fields of DepartmentTreeActivity by id from a root view and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as that root, so
 * the content view must already be set. findRequiredViewAsType fails when a view is missing or has
 * another type.
 */
package com.welrozo.im.module.contacts.enterprise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;
import com.welrozo.im.widget.UCSEasyRefreshLayout;

public class DepartmentTreeActivity_ViewBinding implements Unbinder {
  private DepartmentTreeActivity target;

  @UiThread
  public DepartmentTreeActivity_ViewBinding(DepartmentTreeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepartmentTreeActivity_ViewBinding(DepartmentTreeActivity target, View source) {
    this.target = target;

    target.mContactsHeaderView = Utils.findRequiredViewAsType(source, R.id.mContactsHeaderView, "field 'mContactsHeaderView'", HeaderView.class);
    target.rvEnterDept = Utils.findRequiredViewAsType(source, R.id.rv_enter_dept, "field 'rvEnterDept'", RecyclerView.class);
    target.rvContactsList = Utils.findRequiredViewAsType(source, R.id.rv_contacts_list, "field 'rvContactsList'", RecyclerView.class);
    target.mEasyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mEasyRefreshLayout, "field 'mEasyRefreshLayout'", UCSEasyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepartmentTreeActivity target = this.target;
    // unbind works once: it clears target first, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContactsHeaderView = null;
    target.rvEnterDept = null;
    target.rvContactsList = null;
    target.mEasyRefreshLayout = null;
  }
}
