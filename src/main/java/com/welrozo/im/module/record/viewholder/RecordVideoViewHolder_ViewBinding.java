/*
 * Connects the five views of RecordVideoViewHolder (thumbnail, play button, progress ring,
 * duration text and background frame) on top of the base record bindings. unbind releases all five
 * and then the base bindings, and it can be called only once.
 */
package com.welrozo.im.module.record.viewholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.welrozo.im.module.video.widget.CircularProgressBar;

public class RecordVideoViewHolder_ViewBinding extends BaseRecordViewHolder_ViewBinding {
  private RecordVideoViewHolder target;

  @UiThread
  public RecordVideoViewHolder_ViewBinding(RecordVideoViewHolder target, View source) {
    // The base bindings are set up before this holder's own fields.
    super(target, source);

    this.target = target;

    // A missing id or a wrong view type in chat_record_video makes this throw, and the holder's
    // initListener and bind depend on these fields.
    target.mIVVideoBg = Utils.findRequiredViewAsType(source, R.id.mIVVideoBg, "field 'mIVVideoBg'", ImageView.class);
    target.mIVPlay = Utils.findRequiredViewAsType(source, R.id.mIVPlay, "field 'mIVPlay'", ImageView.class);
    target.mCircularProgressBar = Utils.findRequiredViewAsType(source, R.id.mCircularProgressBar, "field 'mCircularProgressBar'", CircularProgressBar.class);
    target.mTVVideoTime = Utils.findRequiredViewAsType(source, R.id.mTVVideoTime, "field 'mTVVideoTime'", TextView.class);
    // The background frame is bound here, although the holder's shown methods never read it.
    target.mLLChatBg = Utils.findRequiredViewAsType(source, R.id.mLLChatBg, "field 'mLLChatBg'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    RecordVideoViewHolder target = this.target;
    // The target is cleared before its fields are released, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIVVideoBg = null;
    target.mIVPlay = null;
    target.mCircularProgressBar = null;
    target.mTVVideoTime = null;
    target.mLLChatBg = null;

    // Base bindings are released last, after this holder's fields.
    super.unbind();
  }
}
