package com.welrozo.im.module.chat.viewholder;

import android.view.View;
import android.view.ViewGroup;

import cn.brameto.activity.R;

import com.brameto.base.utils.SDCardUtils;
import com.brameto.base.utils.SDToastUtils;
import com.welrozo.im.UCSChat;
import com.welrozo.im.bean.UCSChatDownloadable;
import com.welrozo.im.module.chat.adapter.ChatAdapter;
import com.welrozo.im.module.chat.utils.ProgressUtil;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageVideoOffline;
import com.welrozo.im.utils.CommonUtil;
import com.welrozo.im.utils.helper.FileHelper;

/**
 * Incoming video message; a tap on the play button starts playback.
 */
public class FromVideoViewHolder extends BaseVideoViewHolder {

    public FromVideoViewHolder(ViewGroup parent, ChatAdapter chatAdapter) {
        super(parent, R.layout.chatting_item_from_video, chatAdapter);
    }

    @Override
    public void onClick(View v) {
        // 忽略快速重复点击，避免重复触发 playVideo
        if (CommonUtil.isFastDoubleClick()) {
            return;
        }

        if (isShowMultiSelect()) {
            onClickCheckBox();
            return;
        }

        super.onClick(v);
        switch (v.getId()) {
            case R.id.mIVPlay:
                // Video playback is blocked when external storage is unavailable.
                if (!SDCardUtils.isSDCardEnable()) {
                    SDToastUtils.showShortToast(R.string.SD_card_not_detected_the_function_of_voice_intercom_temporarily_cannot_use);
                    return;
                }
                playVideo(v.getContext());
                break;
        }
    }

    private void downVideo(String strFileName) {
        // Only received videos are downloaded; sent ones are already local.
        if (!getItemData().isFromMe()) {
            UCSMessageVideoOffline ucsMessageVideoOffline = getItemData().getChatVideo();
            UCSChatDownloadable ucsChatDownloadable = new UCSChatDownloadable();
            ucsChatDownloadable.setFileSize(ucsMessageVideoOffline.getVideoSize());
            ucsChatDownloadable.setCompleteFileName(strFileName);
            ucsChatDownloadable.setLocalPath(FileHelper.getVideoFilePath().getPath());
            ucsChatDownloadable.setRemoteUrl(ucsMessageVideoOffline.getVideoUri());
            // The play button is hidden and progress reset to 0 before the task is queued, so the
            // bar shows from the start.
            mIVPlay.setVisibility(View.GONE);
            ProgressUtil.updateProgressToViewWithMark(mCircularProgressBar, 0, false);
            UCSChat.getUCSAudioDownloadManager().putDownloadTask(ucsChatDownloadable);
            // Attaching the task to the message lets later binds see the download state.
            getItemData().setUCSDownloadable(ucsChatDownloadable);
        }
    }

}
