/*
 * Applies the UI updates that the chat adapter requests through OnRefreshBaseUIListener to
 * BaseChatActivity's views. Views are checked for null, so a call after the fields are cleared
 * leaves them alone.
 */
package com.welrozo.im.module.chat;

import android.view.View;

import com.welrozo.im.module.chat.dao.OnRefreshBaseUIListener;

class BaseChatUIListener implements OnRefreshBaseUIListener {
    final BaseChatActivity chatActivity;

    BaseChatUIListener(BaseChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onUIUnRead() {
        if (chatActivity.mUnreadLinearLayout != null)
            chatActivity.mUnreadLinearLayout.setVisibility(View.GONE);
    }

    @Override
    public void onUIBottomNewMsg(String sessionId) {
        // The bar is hidden only when its tag matches sessionId. The tag is also cleared, so a
        // later call with the same id does nothing.
        if (chatActivity.mTvBottomNewMsg != null && chatActivity.mTvBottomNewMsg.getTag() != null && sessionId.equals(chatActivity.mTvBottomNewMsg.getTag().toString())) {
            chatActivity.mTvBottomNewMsg.setTag(null);
            chatActivity.mTvBottomNewMsg.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUIForward() {
        if (chatActivity.mChatInputView != null) {
            chatActivity.mChatAdapter.getMultipleSelectMap().clear();
            chatActivity.mChatInputView.showBottomSelect(true);
        }
        // Runs even when mChatInputView is null, so the header switches to its multi-select state
        // in every case.
        chatActivity.setHeaderMultiState();
    }
}
