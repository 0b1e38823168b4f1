/*
 * Binds the system text view on top of the parent binding, which runs first through the super
 * constructor. unbind clears this class's field and then the parent's four, and throws if called
 * twice.
 */
package com.welrozo.im.module.chat.viewholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.brameto.activity.R;

public class SysViewHolder_ViewBinding extends MyViewHolder_ViewBinding {
  private SysViewHolder target;

  @UiThread
  public SysViewHolder_ViewBinding(SysViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.mTVSysMsg = Utils.findRequiredViewAsType(source, R.id.mTVSysMsg, "field 'mTVSysMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    SysViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVSysMsg = null;

    super.unbind();
  }
}
