/*
 * Connects the four views of RecordUserCardViewHolder (outline text, avatar, user name and card
 * container), after the base bindings. unbind releases all four references, then the base
 * bindings, and it can be called once.
 */
package com.welrozo.im.module.record.viewholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.brameto.activity.R;

public class RecordUserCardViewHolder_ViewBinding extends BaseRecordViewHolder_ViewBinding {
  private RecordUserCardViewHolder target;

  @UiThread
  public RecordUserCardViewHolder_ViewBinding(RecordUserCardViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if its id is missing or has another view type, so all four fields are
    // non-null once construction ends.
    target.mTVOutline = Utils.findRequiredViewAsType(source, R.id.mTVOutline, "field 'mTVOutline'", TextView.class);
    target.mIvCardAvatar = Utils.findRequiredViewAsType(source, R.id.mIvCardAvatar, "field 'mIvCardAvatar'", ImageView.class);
    target.mTvCardUserName = Utils.findRequiredViewAsType(source, R.id.mTvCardUserName, "field 'mTvCardUserName'", TextView.class);
    target.llUserCard = Utils.findRequiredViewAsType(source, R.id.ll_user_card, "field 'llUserCard'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RecordUserCardViewHolder target = this.target;
    // The target reference is cleared first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVOutline = null;
    target.mIvCardAvatar = null;
    target.mTvCardUserName = null;
    // The fields are released before super.unbind, which releases the base holder's bindings.
    target.llUserCard = null;

    super.unbind();
  }
}
