/*
 * Base holder for voice-message rows. bind resolves the message's local audio file through
 * ChatFileUtil and sets the bubble and duration widths through ViewHolderUtil. It shows the talk
 * animation only if AudioPlayer reports that path as playing, so a recycled row shows the right
 * state. doPlayAudio checks that the file exists, then hands the path to the shared audio play
 * manager with this holder as listener. The manager's prepare, error and complete callbacks then
 * start or stop the TalkView animation, with TalkView.mAudioPath recording which path is active.
 */
package com.welrozo.im.module.chat.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.brameto.base.utils.SDToastUtils;
import com.welrozo.im.UCSChat;
import com.welrozo.im.manager.audio.UCSVSMGAudioPlayerListener;
import com.welrozo.im.module.chat.adapter.ChatAdapter;
import com.welrozo.im.module.chat.bean.ChatMessage;
import com.welrozo.im.module.chat.utils.AudioPlayer;
import com.welrozo.im.module.chat.utils.ChatFileUtil;
import com.welrozo.im.module.chat.utils.ViewHolderUtil;
import com.welrozo.im.module.chat.widget.TalkView;

import java.io.File;

public class BaseAudioViewHolder extends MyViewHolder implements UCSVSMGAudioPlayerListener {
    @BindView(R.id.mTalkView)
    TalkView mTalkView;
    @BindView(R.id.mTVAudioTime)
    TextView mTVAudioTime;

    String mAudioPath;
    File mAudioFile;

    public BaseAudioViewHolder(ViewGroup parent, int layoutResId, ChatAdapter chatAdapter) {
        super(parent, layoutResId, chatAdapter);
    }

    @Override
    public void bind(ChatMessage chatMessage, int position) {
        super.bind(chatMessage, position);
        // A message without audio clears both the file and the path, so a recycled holder does not
        // keep the previous row's audio.
        if (chatMessage.getChatAudio() == null) {
            mAudioFile = null;
            mAudioPath = null;
            return;
        }
        mTalkView.isMyTalk = getItemData().isFromMe();
        mAudioFile = ChatFileUtil.getChatFile(chatMessage);
        // If no file is found, mAudioPath keeps whatever value the previous bind left in it.
        if (mAudioFile != null) {
            mAudioPath = mAudioFile.getPath();
        }

        displayTalkMsg(chatMessage);
    }

    private void displayTalkMsg(ChatMessage chatMessage) {
        ViewHolderUtil.setAudioViewWidth(chatMessage, mLLChatBg, mTVAudioTime);

        if (AudioPlayer.getInstance().isPlaying(mAudioPath)) {
            mTalkView.startPlayer();
        } else {
            mTalkView.stopPlayer();
        }

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    void doPlayAudio(String audioPath) {
        if (checkAudioFile(audioPath)) {
            UCSChat.getUCSAudioPlayManager().play(audioPath, this);
        }
    }


    /**
     * 播放前检查录音文件
     */
    private boolean checkAudioFile(String mRecordFilePath) {
        // An empty path and a missing file both show the same toast and block playback.
        if (TextUtils.isEmpty(mRecordFilePath)) {
            SDToastUtils.showShortToast(R.string.the_recording_file_does_not_exist);
            return false;
        }
        File recordFile = new File(mRecordFilePath);
        if (!recordFile.exists()) {
            SDToastUtils.showShortToast(R.string.the_recording_file_does_not_exist);
            return false;
        }
        return true;
    }

    @Override
    public void prepareStartPlay(String audioPath) {
        mTalkView.mAudioPath = audioPath;
        mTalkView.startPlayer();

    }

    @Override
    public void playError(String audioPath) {
        // Callbacks for any path other than the one this TalkView last started are ignored.
        if (audioPath.equals(mTalkView.mAudioPath)) {
            mTalkView.stopPlayer();
        }
    }

    @Override
    public void playComplete(String audioPath) {
        if (audioPath.equals(mTalkView.mAudioPath)) {
            mTalkView.stopPlayer();
        }
    }
}
