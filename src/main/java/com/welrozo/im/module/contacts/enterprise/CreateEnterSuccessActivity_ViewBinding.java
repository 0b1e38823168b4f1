/*
 * Binds the header and result text views of a CreateEnterSuccessActivity to its fields, searching
 * the window decor view when built from the activity alone, and clears them on unbind.
 */
package com.welrozo.im.module.contacts.enterprise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;

public class CreateEnterSuccessActivity_ViewBinding implements Unbinder {
  private CreateEnterSuccessActivity target;

  @UiThread
  public CreateEnterSuccessActivity_ViewBinding(CreateEnterSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateEnterSuccessActivity_ViewBinding(CreateEnterSuccessActivity target, View source) {
    this.target = target;

    // A missing view, or one of the wrong type, fails the binding with an exception that names the
    // field.
    target.mContactsHeaderView = Utils.findRequiredViewAsType(source, R.id.mContactsHeaderView, "field 'mContactsHeaderView'", HeaderView.class);
    target.tvCreateResult = Utils.findRequiredViewAsType(source, R.id.tv_create_result, "field 'tvCreateResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateEnterSuccessActivity target = this.target;
    // The first unbind drops the target, so calling it again throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContactsHeaderView = null;
    target.tvCreateResult = null;
  }
}
