/*
 * Binds the header, name field and parent-name label of AddDepartmentActivity by id from a source
 * view, and sets them back to null on unbind.
 */
package com.welrozo.im.module.contacts.enterprise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;

public class AddDepartmentActivity_ViewBinding implements Unbinder {
  private AddDepartmentActivity target;

  /**
   * Uses the activity window's decor view as the source, so the layout must already be inflated.
   */
  @UiThread
  public AddDepartmentActivity_ViewBinding(AddDepartmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDepartmentActivity_ViewBinding(AddDepartmentActivity target, View source) {
    this.target = target;

    // Each lookup throws if a required id is missing or has the wrong view type.
    target.mContactsHeaderView = Utils.findRequiredViewAsType(source, R.id.mContactsHeaderView, "field 'mContactsHeaderView'", HeaderView.class);
    target.etDeptName = Utils.findRequiredViewAsType(source, R.id.et_dept_name, "field 'etDeptName'", EditText.class);
    target.tvParentDeptName = Utils.findRequiredViewAsType(source, R.id.tv_parent_dept_name, "field 'tvParentDeptName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDepartmentActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContactsHeaderView = null;
    target.etDeptName = null;
    target.tvParentDeptName = null;
  }
}
