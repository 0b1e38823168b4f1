/*
 * Binds the header and contact list views of a ConfirmAddMemberActivity to its fields and clears
 * them again on unbind. The one-argument constructor searches the activity's window decor view.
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

public class ConfirmAddMemberActivity_ViewBinding implements Unbinder {
  private ConfirmAddMemberActivity target;

  @UiThread
  public ConfirmAddMemberActivity_ViewBinding(ConfirmAddMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmAddMemberActivity_ViewBinding(ConfirmAddMemberActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the view is missing or of
    // another type.
    target.mContactsHeaderView = Utils.findRequiredViewAsType(source, R.id.mContactsHeaderView, "field 'mContactsHeaderView'", HeaderView.class);
    target.rvContactsList = Utils.findRequiredViewAsType(source, R.id.rv_contacts_list, "field 'rvContactsList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmAddMemberActivity target = this.target;
    // The first unbind drops the target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContactsHeaderView = null;
    target.rvContactsList = null;
  }
}
