/*
 * Finds the video holder's thumbnail, play button, duration and progress views and clears them on
 * unbind, running the parent's binding first and its unbind last.
 */
package com.welrozo.im.module.chat.viewholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.welrozo.im.module.video.widget.CircularProgressBar;

public class BaseVideoViewHolder_ViewBinding extends MyViewHolder_ViewBinding {
  private BaseVideoViewHolder target;

  @UiThread
  public BaseVideoViewHolder_ViewBinding(BaseVideoViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.mIVVideoBg = Utils.findRequiredViewAsType(source, R.id.mIVVideoBg, "field 'mIVVideoBg'", ImageView.class);
    target.mIVPlay = Utils.findRequiredViewAsType(source, R.id.mIVPlay, "field 'mIVPlay'", ImageView.class);
    target.mTVVideoTime = Utils.findRequiredViewAsType(source, R.id.mTVVideoTime, "field 'mTVVideoTime'", TextView.class);
    // findRequiredViewAsType throws when the id is missing or the view is not a
    // CircularProgressBar, so the layout must provide that exact widget type.
    target.mCircularProgressBar = Utils.findRequiredViewAsType(source, R.id.mCircularProgressBar, "field 'mCircularProgressBar'", CircularProgressBar.class);
  }

  @Override
  public void unbind() {
    BaseVideoViewHolder target = this.target;
    // The first unbind sets target to null, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIVVideoBg = null;
    target.mIVPlay = null;
    target.mTVVideoTime = null;
    target.mCircularProgressBar = null;

    super.unbind();
  }
}
