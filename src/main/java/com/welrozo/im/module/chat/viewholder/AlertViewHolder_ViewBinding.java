/*
 * Looks up the alert holder's message TextView after the parent binding has run, and clears that
 * reference again on unbind.
 */
package com.welrozo.im.module.chat.viewholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.brameto.activity.R;

public class AlertViewHolder_ViewBinding extends MyViewHolder_ViewBinding {
  private AlertViewHolder target;

  @UiThread
  public AlertViewHolder_ViewBinding(AlertViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.mTVAlertMsg = Utils.findRequiredViewAsType(source, R.id.mTVAlertMsg, "field 'mTVAlertMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    AlertViewHolder target = this.target;
    // A second unbind fails here because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVAlertMsg = null;

    // The parent unbind runs last, so its fields are released after this level's fields.
    super.unbind();
  }
}
