/*
 * Binds the views of AddMemberActivity's layout to the activity's fields and routes taps on two of
 * them to its onViewClicked method. The constructor finds each view by id under a root view, casts
 * it to the field's type, and stores it on the activity. ButterKnife's required-view lookups throw
 * if an id is missing or has the wrong type. The two clickable views are also kept here so that
 * unbind can detach their listeners. unbind may run only once: it nulls every field it set, and a
 * second call throws.
 */
package com.welrozo.im.module.contacts.enterprise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;

/**
 *
 * Class: 添加联系人
 */
public class AddMemberActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in. unbind sets it to null, and that null is what marks the binding
   * as already cleared.
   */
  private AddMemberActivity target;

  /**
   * These hold the same views as the activity's btnButtom and llBottom fields. They are kept here
   * so that unbind can still reach the views after it has nulled the activity's fields.
   */
  private View btnButtomClickView;
  private View llBottomClickView;

  @UiThread
  public AddMemberActivity_ViewBinding(AddMemberActivity target) {
    // Uses the window's decor view as the search root, so every id anywhere in the activity's
    // window can be found. The content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMemberActivity_ViewBinding(final AddMemberActivity target, View source) {
    this.target = target;

    View view;
    target.mContactsHeaderView = Utils.findRequiredViewAsType(source, R.id.mContactsHeaderView, "field 'mContactsHeaderView'", HeaderView.class);
    target.etMemberName = Utils.findRequiredViewAsType(source, R.id.et_member_name, "field 'etMemberName'", EditText.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.llAddUserPhone = Utils.findRequiredViewAsType(source, R.id.ll_add_user_phone, "field 'llAddUserPhone'", LinearLayout.class);
    target.etJobName = Utils.findRequiredViewAsType(source, R.id.et_job_name, "field 'etJobName'", EditText.class);
    target.tvDepartName = Utils.findRequiredViewAsType(source, R.id.tv_depart_name, "field 'tvDepartName'", TextView.class);
    // Both btn_buttom and ll_bottom call the same no-argument onViewClicked, so the activity
    // cannot tell which of the two was tapped.
    view = Utils.findRequiredView(source, R.id.btn_buttom, "field 'btnButtom' and method 'onViewClicked'");
    target.btnButtom = Utils.castView(view, R.id.btn_buttom, "field 'btnButtom'", Button.class);
    btnButtomClickView = view;
    // DebouncingOnClickListener swallows repeated clicks that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bottom, "field 'llBottom' and method 'onViewClicked'");
    target.llBottom = Utils.castView(view, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    llBottomClickView = view;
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
    AddMemberActivity target = this.target;
    // A second unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContactsHeaderView = null;
    target.etMemberName = null;
    target.etPhoneNumber = null;
    target.llAddUserPhone = null;
    target.etJobName = null;
    target.tvDepartName = null;
    target.btnButtom = null;
    target.llBottom = null;

    // Clearing the listeners drops the anonymous callbacks, and with them their references to the
    // activity.
    btnButtomClickView.setOnClickListener(null);
    btnButtomClickView = null;
    llBottomClickView.setOnClickListener(null);
    llBottomClickView = null;
  }
}
