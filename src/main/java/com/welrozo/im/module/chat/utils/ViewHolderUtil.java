/*
 * Sizes an audio message bubble so its width grows with the clip length. setAudioViewWidth sets
 * the layout width to a minimum plus 10 px per second, capped at a maximum, and writes the seconds
 * label. Both limits come from the screen width. They are computed once, on first use by either
 * getter, and kept in static fields for the rest of the process.
 */
package com.welrozo.im.module.chat.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameto.base.utils.SDCardUtils;
import com.brameto.base.utils.SDScreenUtils;
import com.welrozo.im.module.chat.bean.ChatMessage;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageAudioOffline;

import java.text.MessageFormat;

public class ViewHolderUtil {
    /**
     * 音频最大时长 60s
     */
    private final static int MAX_AUDIO_DURATION = 60;
    /**
     * 最大宽度
     */
    private static int maxWidth = -1;
    /**
     * 最小宽度
     */
    private static int minWidth = -1;

    public static int getAudioMinWidth() {
        if (minWidth < 0) {
            int screeWidth = SDScreenUtils.getScreenWidth();
            // For a 1080-wide screen, 1080/8+10 = 145 is raised to the 160 floor, and the maximum
            // becomes 1080/5*3 = 648.
            minWidth = screeWidth / 8 + 10;
            if (minWidth < 160) {
                minWidth = 160;
            }
            maxWidth = screeWidth / 5 * 3;
        }
        return minWidth;
    }

    public static int getAudioMaxWidth() {
        if (maxWidth < 0) {
            int screeWidth = SDScreenUtils.getScreenWidth();
            minWidth = screeWidth / 8 + 10;
            if (minWidth < 160) {
                minWidth = 160;
            }
            maxWidth = screeWidth / 5 * 3;
        }
        return maxWidth;
    }

    public static void setAudioViewWidth(ChatMessage chatMessage, View audioLayout,
                                         TextView tvDuration) {
        if (chatMessage == null) {
            return;
        }
        if (audioLayout == null) {
            return;
        }
        if (tvDuration == null) {
            return;
        }
        UCSMessageAudioOffline im = chatMessage.getChatAudio();
        ViewGroup.LayoutParams vlp = audioLayout.getLayoutParams();

        int audioTime = im.getTime();
        // Clips over 60 s are drawn as 60 s. On that 1080-wide screen, a 30 s clip gives 160+300 =
        // 460, and 60 s or longer gives 760, which is capped to 648.
        if (audioTime > MAX_AUDIO_DURATION) {
            audioTime = MAX_AUDIO_DURATION;
        }

        // Without an SD card, or with an unknown duration of -1, the label is cleared and the
        // bubble takes the minimum width.
        if (!SDCardUtils.isSDCardEnable()
                || audioTime == -1) {
            tvDuration.setText("");
            if (vlp != null) {
                vlp.width = ViewHolderUtil.getAudioMinWidth();
                audioLayout.setLayoutParams(vlp);
            }
        } else {
            tvDuration.setText(MessageFormat.format("{0}\"", audioTime));
            if (vlp != null) {
                int intViewWidth = ViewHolderUtil.getAudioMinWidth() + audioTime * 10;
                vlp.width =
                        intViewWidth > ViewHolderUtil.getAudioMaxWidth() ? ViewHolderUtil.getAudioMaxWidth()
                                : intViewWidth;
                audioLayout.setLayoutParams(vlp);
            }

        }
    }


}
