/*
 * Video message row on the chatting_item_to_video layout whose click handling, built on
 * BaseVideoViewHolder, starts playback when mIVPlay is tapped. Fast double clicks are ignored, and
 * multi-select mode only toggles the checkbox. Playback also requires external storage; without it
 * a long toast is shown.
 */
package com.welrozo.im.module.chat.viewholder;

import android.view.View;
import android.view.ViewGroup;

import cn.brameto.activity.R;

import com.brameto.base.utils.SDCardUtils;
import com.brameto.base.utils.SDToastUtils;
import com.welrozo.im.module.chat.adapter.ChatAdapter;
import com.welrozo.im.utils.CommonUtil;

public class ToVideoViewHolder extends BaseVideoViewHolder {
    public ToVideoViewHolder(ViewGroup parent, ChatAdapter adapter) {
        super(parent, R.layout.chatting_item_to_video, adapter);
    }

    @Override
    public void onClick(View view) {
        if (!CommonUtil.isFastDoubleClick()) {
            if (isShowMultiSelect()) {
                onClickCheckBox();
            } else {
                // The base handler runs for every id first, so a tap on mIVPlay gets both the base
                // handling and the playback below.
                super.onClick(view);
                switch (view.getId()) {
                    case R.id.mIVPlay:
                        // Only storage availability is checked here. playVideo receives just the
                        // tapped view's context.
                        if (SDCardUtils.isSDCardEnable()) {
                            playVideo(view.getContext());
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
