/*
 * Looks up the audio holder's TalkView and duration TextView on top of the parent binding and
 * nulls them on unbind; if either required view is missing, construction fails.
 */
package com.welrozo.im.module.chat.viewholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.welrozo.im.module.chat.widget.TalkView;

public class BaseAudioViewHolder_ViewBinding extends MyViewHolder_ViewBinding {
  private BaseAudioViewHolder target;

  @UiThread
  public BaseAudioViewHolder_ViewBinding(BaseAudioViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.mTalkView = Utils.findRequiredViewAsType(source, R.id.mTalkView, "field 'mTalkView'", TalkView.class);
    target.mTVAudioTime = Utils.findRequiredViewAsType(source, R.id.mTVAudioTime, "field 'mTVAudioTime'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseAudioViewHolder target = this.target;
    // Guards against a second unbind, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTalkView = null;
    target.mTVAudioTime = null;

    // Subclass fields are cleared before delegating, so the parent's fields are released last.
    super.unbind();
  }
}
