/*
 * Binds the card holder's avatar ImageView and name TextView after the parent's views, and
 * releases them on unbind.
 */
package com.welrozo.im.module.chat.viewholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.brameto.activity.R;

public class BaseCardViewHolder_ViewBinding extends MyViewHolder_ViewBinding {
  private BaseCardViewHolder target;

  @UiThread
  public BaseCardViewHolder_ViewBinding(BaseCardViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the layout lacks the id, so any layout used with this holder must
    // contain both views.
    target.mIvCardAvatar = Utils.findRequiredViewAsType(source, R.id.mIvCardAvatar, "field 'mIvCardAvatar'", ImageView.class);
    target.mTvCardUserName = Utils.findRequiredViewAsType(source, R.id.mTvCardUserName, "field 'mTvCardUserName'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseCardViewHolder target = this.target;
    // Throws if unbind runs twice, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCardAvatar = null;
    target.mTvCardUserName = null;

    // Parent fields are cleared last, after this level's own fields.
    super.unbind();
  }
}
