/*
 * Connects TimeViewHolder's TextView field to its view in the inflated row and releases it on
 * unbind. The base MyViewHolder_ViewBinding handles the fields inherited from MyViewHolder.
 */
package com.welrozo.im.module.chat.viewholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.brameto.activity.R;

public class TimeViewHolder_ViewBinding extends MyViewHolder_ViewBinding {
  private TimeViewHolder target;

  @UiThread
  public TimeViewHolder_ViewBinding(TimeViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no mTVChattingTime view or it is not a TextView, so a layout
    // mismatch fails when the row is bound rather than later on first use.
    target.mTVChattingTime = Utils.findRequiredViewAsType(source, R.id.mTVChattingTime, "field 'mTVChattingTime'", TextView.class);
  }

  @Override
  public void unbind() {
    TimeViewHolder target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVChattingTime = null;

    // The parent binding releases the inherited fields only after this class's own field is
    // cleared.
    super.unbind();
  }
}
