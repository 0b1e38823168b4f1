package com.welrozo.im.module.chat.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.brameto.base.utils.SDCardUtils;
import com.brameto.base.utils.SDNetworkUtils;
import com.brameto.base.utils.SDToastUtils;
import com.welrozo.im.module.chat.adapter.ChatAdapter;
import com.welrozo.im.module.chat.bean.ChatMessage;
import com.welrozo.im.module.chat.utils.AudioPlayer;
import com.welrozo.im.module.chat.utils.ViewHolderUtil;
import com.welrozo.im.utils.CommonUtil;

/**
 * Incoming voice message; adds the unread dot and marks the message read on first play.
 */
public class FromAudioHolder extends BaseAudioViewHolder {

    @BindView(R.id.mIVUnRead)
    ImageView mIVUnRead;

    public FromAudioHolder(ViewGroup parent, ChatAdapter chatAdapter) {
        super(parent, R.layout.chatting_item_from_audio, chatAdapter);
    }

    @Override
    public void bind(final ChatMessage data, final int position) {
        super.bind(data, position);
        displayTalkMsg(data);
    }

    @Override
    public void onClick(View v) {
        // 忽略快速重复点击，避免重复触发播放或下载
        if (CommonUtil.isFastDoubleClick()) {
            return;
        }

        if (isShowMultiSelect()) {
            onClickCheckBox();
            return;
        }

        super.onClick(v);
        switch (v.getId()) {
            case R.id.mLLChatBg:
                // Without external storage neither playback nor download can proceed.
                if (!SDCardUtils.isSDCardEnable()) {
                    SDToastUtils.showShortToast(R.string.SD_card_not_detected_the_function_of_voice_intercom_temporarily_cannot_use);
                    return;
                }
                if (mAudioFile != null && mAudioFile.exists()) {
                    //如果未读就更新并播放，否则直接播放
                    if (mItemData.getExtendData().isUnread()) {
                        mIVUnRead.setVisibility(View.GONE);
                        updateShowState();
                    }
                    doPlayAudio(mAudioPath);

                } else {
                    // 状态 4：正在下载
                    if (getItemData().getUCSDownloadable() != null && getItemData().getUCSDownloadable().getStatue() == 4) {
                        SDToastUtils.showShortToast(R.string.downloading);
                    } else {
                        mChatAdapter.getBaseChatPresenter().downAudio(getItemData());
                    }
                }
                break;
        }
    }

    private void updateShowState() {
        // When offline the read state is not saved, so the message shows unread again on the next
        // bind.
        if (!SDNetworkUtils.isConnected()) {
            SDToastUtils.showShortToast(R.string.conference_network_connection_failed_try_again);
            return;
        }
        if (getItemData() != null) {
            getItemData().getExtendData().setUnread(false);
            mChatAdapter.getChatPresenter().updateExtendData(getItemData().getMsgId(), getItemData().getExtendData());
        }
    }

    private void displayTalkMsg(ChatMessage data) {
        // Roaming (history) messages skip width, unread and play-state setup entirely.
        if (mChatAdapter.isRoaming) {
            return;
        } else {
            // Assumes getExtendData may be null here, unlike onClick which calls isUnread
            // directly.
            ViewHolderUtil.setAudioViewWidth(data, mLLChatBg, mTVAudioTime);
            if(mItemData.getExtendData() != null && mItemData.getExtendData().isUnread())
                mIVUnRead.setVisibility(View.VISIBLE);
            else
                mIVUnRead.setVisibility(View.GONE);
            // Holders are recycled, so the animation must be reset from the player's real state on
            // every bind.
            if(AudioPlayer.getInstance().isPlaying(mAudioPath)){
                mTalkView.startPlayer();
            }else{
                mTalkView.stopPlayer();
            }
        }
    }
}
