/*
 * Binds the edit-group-info screen's header, edit box, clear icon and counter text onto the
 * activity's fields by id, and clears them in unbind. No listeners are attached here; the activity
 * wires its own. Each view is required, so a layout missing one of the ids throws while the
 * binding is constructed. unbind throws if called a second time.
 */
package com.welrozo.im.module.contacts.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;

public class EditGroupInfoActivity_ViewBinding implements Unbinder {
  private EditGroupInfoActivity target;

  @UiThread
  public EditGroupInfoActivity_ViewBinding(EditGroupInfoActivity target) {
    // Lookups start from the window's decor view, so all four views must be inside the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditGroupInfoActivity_ViewBinding(EditGroupInfoActivity target, View source) {
    this.target = target;

    target.mGroupInfoHeaderView = Utils.findRequiredViewAsType(source, R.id.mGroupInfoHeaderView, "field 'mGroupInfoHeaderView'", HeaderView.class);
    target.alertEdit = Utils.findRequiredViewAsType(source, R.id.alert_edit, "field 'alertEdit'", EditText.class);
    target.alertImgClear = Utils.findRequiredViewAsType(source, R.id.alert_img_clear, "field 'alertImgClear'", ImageView.class);
    target.alertEditTextCount = Utils.findRequiredViewAsType(source, R.id.alert_edit_text_count, "field 'alertEditTextCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditGroupInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is nulled before the fields are released, marking the binding as cleared for any
    // later unbind call.
    this.target = null;

    target.mGroupInfoHeaderView = null;
    target.alertEdit = null;
    target.alertImgClear = null;
    target.alertEditTextCount = null;
  }
}
