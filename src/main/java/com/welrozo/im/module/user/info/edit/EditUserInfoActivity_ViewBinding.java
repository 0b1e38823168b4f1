/*
 * Binds the header, input box, clear icon and count label of an EditUserInfoActivity to its
 * fields, and nulls them on unbind. The one-argument constructor searches the activity's decor
 * view, and the other constructor searches a given root. Every lookup is required and
 * type-checked, so a missing id or a view of the wrong class fails at bind time.
 */
package com.welrozo.im.module.user.info.edit;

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

public class EditUserInfoActivity_ViewBinding implements Unbinder {
  private EditUserInfoActivity target;

  @UiThread
  public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target, View source) {
    this.target = target;

    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.mHeaderView, "field 'mHeaderView'", HeaderView.class);
    target.mETValue = Utils.findRequiredViewAsType(source, R.id.mETValue, "field 'mETValue'", EditText.class);
    target.mIVClear = Utils.findRequiredViewAsType(source, R.id.mIVClear, "field 'mIVClear'", ImageView.class);
    target.mTVValueCount = Utils.findRequiredViewAsType(source, R.id.mTVValueCount, "field 'mTVValueCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditUserInfoActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mETValue = null;
    target.mIVClear = null;
    target.mTVValueCount = null;
  }
}
