/*
 * Connects RecordOutlineViewHolder's outline TextView to its view, on top of the bindings of the
 * base record holder. unbind releases that reference before the base bindings, and a second unbind
 * throws.
 */
package com.welrozo.im.module.record.viewholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.brameto.activity.R;

public class RecordOutlineViewHolder_ViewBinding extends BaseRecordViewHolder_ViewBinding {
  private RecordOutlineViewHolder target;

  @UiThread
  public RecordOutlineViewHolder_ViewBinding(RecordOutlineViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the layout lacks a TextView with this id, so a layout
    // change fails at construction time.
    target.mTVOutline = Utils.findRequiredViewAsType(source, R.id.mTVOutline, "field 'mTVOutline'", TextView.class);
  }

  @Override
  public void unbind() {
    RecordOutlineViewHolder target = this.target;
    // The target is cleared before the fields, so a repeated unbind fails here rather than nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVOutline = null;

    super.unbind();
  }
}
