/*
 * Binds a ChatInputView's child views into its fields by resource id, and clears those fields
 * again on unbind. The constructor looks up each view inside a source view using Butter Knife's
 * required-view helpers and assigns it straight into the target. A missing id or a view of the
 * wrong class therefore fails at construction rather than later. unbind is meant to run once after
 * construction: it drops the stored target first, then nulls every field the constructor set.
 */
package com.welrozo.im.module.chat.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

public class ChatInputView_ViewBinding implements Unbinder {
  private ChatInputView target;

  @UiThread
  public ChatInputView_ViewBinding(ChatInputView target) {
    // Passing the target as its own source means the ids are searched within the ChatInputView's
    // own view hierarchy.
    this(target, target);
  }

  @UiThread
  public ChatInputView_ViewBinding(ChatInputView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the found view is not of the given class, and the
    // quoted field name appears in that error message.
    target.mAudioImageView = Utils.findRequiredViewAsType(source, R.id.mAudioImageView, "field 'mAudioImageView'", ImageView.class);
    target.mChatEditText = Utils.findRequiredViewAsType(source, R.id.mChatEditText, "field 'mChatEditText'", MentionEditText.class);
    target.mChatTalkRadioButton = Utils.findRequiredViewAsType(source, R.id.mChatTalkRadioButton, "field 'mChatTalkRadioButton'", RadioButton.class);
    target.mSmileyImageView = Utils.findRequiredViewAsType(source, R.id.mSmileyImageView, "field 'mSmileyImageView'", ImageView.class);
    target.mSendButton = Utils.findRequiredViewAsType(source, R.id.mSendButton, "field 'mSendButton'", TextView.class);
    target.mSelectImageView = Utils.findRequiredViewAsType(source, R.id.mSelectImageView, "field 'mSelectImageView'", ImageView.class);
    target.mBottomFrameLayout = Utils.findRequiredViewAsType(source, R.id.mBottomFrameLayout, "field 'mBottomFrameLayout'", FrameLayout.class);
    target.mForwardTextView = Utils.findRequiredViewAsType(source, R.id.mForwardTextView, "field 'mForwardTextView'", TextView.class);
    target.mDelTextView = Utils.findRequiredViewAsType(source, R.id.mDelTextView, "field 'mDelTextView'", TextView.class);
    target.mForwardOrDelLinearLayout = Utils.findRequiredViewAsType(source, R.id.mForwardOrDelLinearLayout, "field 'mForwardOrDelLinearLayout'", LinearLayout.class);
    // These fields are bound as a plain View, so no type check is made for them.
    target.mRLForward = Utils.findRequiredView(source, R.id.mRLForward, "field 'mRLForward'");
    target.mRLDel = Utils.findRequiredView(source, R.id.mRLDel, "field 'mRLDel'");
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    target.mRLCollect = Utils.findRequiredViewAsType(source, R.id.mRLCollect, "field 'mRLCollect'", LinearLayout.class);
    target.collectLineView = Utils.findRequiredView(source, R.id.collect_line_view, "field 'collectLineView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatInputView target = this.target;
    // A second call to unbind ends here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so any field added there must also
    // be added to this list.
    target.mAudioImageView = null;
    target.mChatEditText = null;
    target.mChatTalkRadioButton = null;
    target.mSmileyImageView = null;
    target.mSendButton = null;
    target.mSelectImageView = null;
    target.mBottomFrameLayout = null;
    target.mForwardTextView = null;
    target.mDelTextView = null;
    target.mForwardOrDelLinearLayout = null;
    target.mRLForward = null;
    target.mRLDel = null;
    target.tvCollect = null;
    target.mRLCollect = null;
    target.collectLineView = null;
  }
}
