/*
 * Adds the three group-only views to the base chat binding. The constructor binds the base views
 * first through super, then these. unbind clears these first and then calls the base unbind, which
 * clears the base fields, so the activity's whole set is bound and released together.
 */
package com.welrozo.im.module.chat;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.brameto.activity.R;

public class GroupChatMsgActivity_ViewBinding extends BaseChatActivity_ViewBinding {
  /**
   * Separate from the base class's private field. Nulling it makes a second unbind throw before it
   * reaches super.unbind.
   */
  private GroupChatMsgActivity target;

  @UiThread
  public GroupChatMsgActivity_ViewBinding(GroupChatMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupChatMsgActivity_ViewBinding(GroupChatMsgActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTvMemberNumber = Utils.findRequiredViewAsType(source, R.id.tv_member_number, "field 'mTvMemberNumber'", TextView.class);
    target.mGroupTypeTextView = Utils.findRequiredViewAsType(source, R.id.mGroupTypeTextView, "field 'mGroupTypeTextView'", TextView.class);
    target.mAtLinearLayout = Utils.findRequiredView(source, R.id.mAtLinearLayout, "field 'mAtLinearLayout'");
  }

  @Override
  public void unbind() {
    GroupChatMsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMemberNumber = null;
    target.mGroupTypeTextView = null;
    target.mAtLinearLayout = null;

    super.unbind();
  }
}
