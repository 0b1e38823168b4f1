/*
 * Handles taps on chat message items for BaseChatActivity. It looks up the tapped message in the
 * activity's adapter and acts on the id of the view that was tapped. Tapping the background of a
 * custom message in a one-to-one session posts an event that starts a call to that session.
 * Tapping an avatar opens either the user's own info screen or the sender's detail screen.
 */
package com.welrozo.im.module.chat;

import android.view.View;

import cn.brameto.activity.R;

import com.brameto.base.eventbus.SDEventManager;
import com.welrozo.im.module.chat.adapter.MyQuickAdapter;
import com.welrozo.im.module.chat.bean.ChatMessage;
import com.welrozo.im.module.contacts.friend.FriendInfoDetailActivity;
import com.welrozo.im.module.user.info.UserInfoActivity;
import com.welrozo.voip.event.StartCallVoIpEvent;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSMessageCustomType;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSMessageType;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSSessionType;

class BaseChatItemClickListener implements MyQuickAdapter.onItemClickListner {
    final BaseChatActivity chatActivity;

    BaseChatItemClickListener(BaseChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Positions at or past the end of the adapter data are ignored: with 5 messages, position
        // 5 returns without doing anything.
        if (position >= chatActivity.mChatAdapter.getData().size()) return;
        ChatMessage chatMessage = chatActivity.mChatAdapter.getData().get(position);
        switch (view.getId()) {

            case R.id.mLLChatBg:
                //语音和视频通话
                if (chatMessage.getMessageType() == UCSMessageType.MSG_TYPE_CUSTOM) {
                    // The call is placed only in a one-to-one session; in other sessions the
                    // tap does nothing.
                    int type = chatActivity.mChatIntent.getSessionType();
                    if (type == UCSSessionType.USER) {
                        //点击拨打通话，类型 3 为视频
                        boolean isVideo = chatMessage.getChatCustom().getType() == UCSMessageCustomType.CUSTOM_VIDEO_CALL;
                        // The call is addressed to the chat intent's session, not to the message
                        // sender; the session id is passed as a String.
                        SDEventManager.post(new StartCallVoIpEvent(String.valueOf(chatActivity.mChatIntent.getSessionId()), chatActivity.mChatIntent.getSessionName(), chatActivity.mChatIntent.getSessionHead(), isVideo));
                    }
                }
                break;
            case R.id.mIVHead:
                // A tap on your own avatar opens your own info screen. Any other sender's avatar
                // opens the friend detail screen for getFromId.
                if (chatMessage.isFromMe()) {
                    UserInfoActivity.startThisActivity(chatActivity.getActivity());
                } else
                    FriendInfoDetailActivity.startThisActivity(chatActivity, chatMessage.getFromId(), false);
                break;

        }
    }
}
