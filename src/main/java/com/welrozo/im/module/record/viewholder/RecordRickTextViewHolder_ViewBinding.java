/*
 * Connects RecordRickTextViewHolder's rich text view to its view, after the base record bindings.
 * unbind clears the target, releases the field and then releases the base bindings.
 */
package com.welrozo.im.module.record.viewholder;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.welrozo.im.module.chat.widget.RichMessageTextview;

public class RecordRickTextViewHolder_ViewBinding extends BaseRecordViewHolder_ViewBinding {
  private RecordRickTextViewHolder target;

  @UiThread
  public RecordRickTextViewHolder_ViewBinding(RecordRickTextViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // This throws at construction if the layout has no RichMessageTextview with this id, and
    // initListener then relies on the field being set.
    target.mTVRichText = Utils.findRequiredViewAsType(source, R.id.mTVRichText, "field 'mTVRichText'", RichMessageTextview.class);
  }

  @Override
  public void unbind() {
    RecordRickTextViewHolder target = this.target;
    // A second unbind throws here because the target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVRichText = null;

    super.unbind();
  }
}
