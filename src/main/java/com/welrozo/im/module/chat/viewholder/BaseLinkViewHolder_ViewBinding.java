/*
 * Looks up the link card's title, body, image, divider and source views for the holder and clears
 * them on unbind. The parent binding fills its own fields first, and unbind clears the parent's
 * fields last.
 */
package com.welrozo.im.module.chat.viewholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.brameto.activity.R;

public class BaseLinkViewHolder_ViewBinding extends MyViewHolder_ViewBinding {
  private BaseLinkViewHolder target;

  @UiThread
  public BaseLinkViewHolder_ViewBinding(BaseLinkViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.mTVLinkTitle = Utils.findRequiredViewAsType(source, R.id.mTVLinkTitle, "field 'mTVLinkTitle'", TextView.class);
    target.mTVLinkContent = Utils.findRequiredViewAsType(source, R.id.mTVLinkContent, "field 'mTVLinkContent'", TextView.class);
    target.mIVLinkPic = Utils.findRequiredViewAsType(source, R.id.mIVLinkPic, "field 'mIVLinkPic'", ImageView.class);
    // The divider is stored as a plain View, so findRequiredView is used and no type check is
    // made.
    target.mLine = Utils.findRequiredView(source, R.id.mLine, "field 'mLine'");
    target.mTVLinkFrom = Utils.findRequiredViewAsType(source, R.id.mTVLinkFrom, "field 'mTVLinkFrom'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseLinkViewHolder target = this.target;
    // A second unbind throws here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVLinkTitle = null;
    target.mTVLinkContent = null;
    target.mIVLinkPic = null;
    target.mLine = null;
    target.mTVLinkFrom = null;

    super.unbind();
  }
}
