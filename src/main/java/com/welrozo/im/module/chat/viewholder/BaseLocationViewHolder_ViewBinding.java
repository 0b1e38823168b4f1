/*
 * Finds the address text view for the location holder and clears it on unbind, after running the
 * parent's binding and before the parent's unbind.
 */
package com.welrozo.im.module.chat.viewholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.brameto.activity.R;

public class BaseLocationViewHolder_ViewBinding extends MyViewHolder_ViewBinding {
  private BaseLocationViewHolder target;

  @UiThread
  public BaseLocationViewHolder_ViewBinding(BaseLocationViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.mTVAddress = Utils.findRequiredViewAsType(source, R.id.mTVAddress, "field 'mTVAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseLocationViewHolder target = this.target;
    // Calling unbind twice throws here, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVAddress = null;

    super.unbind();
  }
}
