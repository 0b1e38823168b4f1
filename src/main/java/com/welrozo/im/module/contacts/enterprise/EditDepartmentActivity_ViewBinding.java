/*
 * Connects EditDepartmentActivity's annotated fields to views in its layout and wires the delete
 * row's click to onViewClicked, following ButterKnife's Unbinder contract. The constructor looks
 * up each view by id, failing if a required view is missing or has the wrong type, and keeps the
 * delete row so unbind can clear its listener later. unbind may run only once; it nulls the
 * activity's view fields and the stored view.
 */
package com.welrozo.im.module.contacts.enterprise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;

public class EditDepartmentActivity_ViewBinding implements Unbinder {
  private EditDepartmentActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View view2131296773;

  @UiThread
  public EditDepartmentActivity_ViewBinding(EditDepartmentActivity target) {
    // With no explicit root, the window's decor view is searched, so this must run after the
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditDepartmentActivity_ViewBinding(final EditDepartmentActivity target, View source) {
    this.target = target;

    View view;
    target.mContactsHeaderView = Utils.findRequiredViewAsType(source, R.id.mContactsHeaderView, "field 'mContactsHeaderView'", HeaderView.class);
    target.etDeptName = Utils.findRequiredViewAsType(source, R.id.et_dept_name, "field 'etDeptName'", EditText.class);
    target.tvParentDeptName = Utils.findRequiredViewAsType(source, R.id.tv_parent_dept_name, "field 'tvParentDeptName'", TextView.class);
    // One lookup serves both the field and the click listener, so the same view is cast and then
    // kept.
    view = Utils.findRequiredView(source, R.id.fl_delete_dept, "field 'flDeleteDept' and method 'onViewClicked'");
    target.flDeleteDept = Utils.castView(view, R.id.fl_delete_dept, "field 'flDeleteDept'", FrameLayout.class);
    view2131296773 = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so one quick burst of taps opens the
    // confirmation dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditDepartmentActivity target = this.target;
    // A second call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContactsHeaderView = null;
    target.etDeptName = null;
    target.tvParentDeptName = null;
    target.flDeleteDept = null;

    view2131296773.setOnClickListener(null);
    view2131296773 = null;
  }
}
