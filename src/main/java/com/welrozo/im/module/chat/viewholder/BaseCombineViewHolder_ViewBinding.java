/*
 * Binds the merged-forward holder's title, content and record TextViews after the parent's views,
 * and nulls them on unbind so the holder drops its view references.
 */
package com.welrozo.im.module.chat.viewholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.brameto.activity.R;

public class BaseCombineViewHolder_ViewBinding extends MyViewHolder_ViewBinding {
  private BaseCombineViewHolder target;

  @UiThread
  public BaseCombineViewHolder_ViewBinding(BaseCombineViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.mTVTitle, "field 'mTVTitle'", TextView.class);
    target.mTVContent = Utils.findRequiredViewAsType(source, R.id.mTVContent, "field 'mTVContent'", TextView.class);
    target.mTVRecord = Utils.findRequiredViewAsType(source, R.id.mTVRecord, "field 'mTVRecord'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseCombineViewHolder target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVTitle = null;
    target.mTVContent = null;
    target.mTVRecord = null;

    // This level's fields are cleared before the parent's fields.
    super.unbind();
  }
}
