/*
 * Connects ToRecallViewHolder's notice and re-edit TextViews to their views in the inflated row
 * and clears both on unbind. The inherited fields are left to MyViewHolder_ViewBinding.
 */
package com.welrozo.im.module.chat.viewholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.brameto.activity.R;

public class ToRecallViewHolder_ViewBinding extends MyViewHolder_ViewBinding {
  private ToRecallViewHolder target;

  @UiThread
  public ToRecallViewHolder_ViewBinding(ToRecallViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or is not a TextView, so a layout missing either view
    // fails at bind time.
    target.mTVContent = Utils.findRequiredViewAsType(source, R.id.mTVContent, "field 'mTVContent'", TextView.class);
    target.mTVReedit = Utils.findRequiredViewAsType(source, R.id.mTVReedit, "field 'mTVReedit'", TextView.class);
  }

  @Override
  public void unbind() {
    ToRecallViewHolder target = this.target;
    // Calling unbind a second time fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVContent = null;
    target.mTVReedit = null;

    // Inherited fields are released after this class's two fields.
    super.unbind();
  }
}
