/*
 * Audio message row on the chatting_item_to_audio layout whose click handling, built on
 * BaseAudioViewHolder, plays the message's local recording. A click is dropped when CommonUtil
 * reports a fast double click. In multi-select mode it only toggles the row's checkbox. Otherwise
 * the base handler runs first, and a click on mLLChatBg then resolves the file through
 * ChatFileUtil and calls doPlayAudio, or shows a toast when storage or the file is missing.
 */
package com.welrozo.im.module.chat.viewholder;

import android.view.View;
import android.view.ViewGroup;

import cn.brameto.activity.R;

import com.brameto.base.utils.SDCardUtils;
import com.brameto.base.utils.SDToastUtils;
import com.welrozo.im.module.chat.adapter.ChatAdapter;
import com.welrozo.im.module.chat.utils.ChatFileUtil;
import com.welrozo.im.utils.CommonUtil;

import java.io.File;

public class ToAudioViewHolder extends BaseAudioViewHolder {
    public ToAudioViewHolder(ViewGroup parent, ChatAdapter adapter) {
        super(parent, R.layout.chatting_item_to_audio, adapter);
    }

    @Override
    public void onClick(View view) {
        if (!CommonUtil.isFastDoubleClick()) {
            if (isShowMultiSelect()) {
                onClickCheckBox();
            } else {
                // The base handler runs for every clicked id before the switch, so a tap on
                // mLLChatBg triggers both the base handling and playback.
                super.onClick(view);
                switch (view.getId()) {
                    case R.id.mLLChatBg:
                        // Without external storage the recording cannot be read, so a long toast
                        // is shown instead of playing.
                        if (SDCardUtils.isSDCardEnable()) {
                            File file = ChatFileUtil.getChatFile(getItemData());
                            // A null result from getChatFile and a path that no longer exists on
                            // disk both lead to the same short toast.
                            if (file != null && file.exists()) {
                                doPlayAudio(file.getPath());
                            } else {
                                SDToastUtils.showShortToast(R.string.the_recording_file_does_not_exist);
                            }
                        } else {
                            SDToastUtils.showLongToast(R.string.SD_card_not_detected_the_function_of_voice_intercom_temporarily_cannot_use);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
