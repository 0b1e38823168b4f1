/*
 * Binds the shared chat-screen views into the fields of BaseChatActivity and releases them. Views
 * are found by id under a root view, which by default is the activity window's decor view. unbind
 * clears the stored activity reference and every bound field, and throws if it is called twice. A
 * subclass binding calls the two-argument constructor first and this unbind last, so these base
 * fields are bound before its own fields and cleared after them.
 */
package com.welrozo.im.module.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;
import com.welrozo.im.module.chat.widget.BaseSwipRefreshView;
import com.welrozo.im.module.chat.widget.ChatBottomView;
import com.welrozo.im.module.chat.widget.ChatInputView;

public class BaseChatActivity_ViewBinding implements Unbinder {
  private BaseChatActivity target;

  @UiThread
  public BaseChatActivity_ViewBinding(BaseChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseChatActivity_ViewBinding(BaseChatActivity target, View source) {
    this.target = target;

    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.mTitleTextView, "field 'mTitleTextView'", TextView.class);
    target.mTVUnreadNum = Utils.findRequiredViewAsType(source, R.id.mTVUnreadNum, "field 'mTVUnreadNum'", TextView.class);
    target.mRVMsgList = Utils.findRequiredViewAsType(source, R.id.mRVMsgList, "field 'mRVMsgList'", RecyclerView.class);
    // mKPSMain and mUnreadLinearLayout are looked up with findRequiredView, which does no type
    // cast, so any View subclass in the layout fits.
    target.mKPSMain = Utils.findRequiredView(source, R.id.mKPSMain, "field 'mKPSMain'");
    target.mChatInputView = Utils.findRequiredViewAsType(source, R.id.mChatInputView, "field 'mChatInputView'", ChatInputView.class);
    target.mChatBottomView = Utils.findRequiredViewAsType(source, R.id.mChatBottomView, "field 'mChatBottomView'", ChatBottomView.class);
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.mHeaderView, "field 'mHeaderView'", HeaderView.class);
    target.mTvBottomNewMsg = Utils.findRequiredViewAsType(source, R.id.mTvBottomNewMsg, "field 'mTvBottomNewMsg'", TextView.class);
    // The field name and the resource id differ here (ivOnlineState and iv_online_state); the
    // quoted text names the field, not the id.
    target.ivOnlineState = Utils.findRequiredViewAsType(source, R.id.iv_online_state, "field 'ivOnlineState'", ImageView.class);
    target.mUnreadLinearLayout = Utils.findRequiredView(source, R.id.mUnreadLinearLayout, "field 'mUnreadLinearLayout'");
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", BaseSwipRefreshView.class);
    target.mRLMsgList = Utils.findRequiredViewAsType(source, R.id.mRLMsgList, "field 'mRLMsgList'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mTVUnreadNum = null;
    target.mRVMsgList = null;
    target.mKPSMain = null;
    target.mChatInputView = null;
    target.mChatBottomView = null;
    target.mHeaderView = null;
    target.mTvBottomNewMsg = null;
    target.ivOnlineState = null;
    target.mUnreadLinearLayout = null;
    target.swipeRefresh = null;
    target.mRLMsgList = null;
  }
}
