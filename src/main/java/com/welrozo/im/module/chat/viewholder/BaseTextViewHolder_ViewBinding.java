/*
 * Finds the rich message text view for the text holder and clears it on unbind, with the parent's
 * binding run first and the parent's unbind run last.
 */
package com.welrozo.im.module.chat.viewholder;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.welrozo.im.module.chat.widget.RichMessageTextview;

public class BaseTextViewHolder_ViewBinding extends MyViewHolder_ViewBinding {
  private BaseTextViewHolder target;

  @UiThread
  public BaseTextViewHolder_ViewBinding(BaseTextViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.mRTVMsg = Utils.findRequiredViewAsType(source, R.id.mRTVMsg, "field 'mRTVMsg'", RichMessageTextview.class);
  }

  @Override
  public void unbind() {
    BaseTextViewHolder target = this.target;
    // A second unbind call throws here, because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRTVMsg = null;

    super.unbind();
  }
}
