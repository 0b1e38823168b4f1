/*
 * Shows a voice or video call notice in the chat, with an icon picked by the notice type and the
 * message's span text as its content. A bubble tap is passed to the adapter's item click listener
 * with the row's position, after the repeat-tap and multi-select checks.
 */
package com.welrozo.im.module.chat.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.welrozo.im.module.chat.adapter.ChatAdapter;
import com.welrozo.im.module.chat.bean.ChatMessage;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSMessageCustomType;
import com.welrozo.im.utils.CommonUtil;

/**
 * 文件作用：语音电话
 */
public class BaseVoipViewHolder extends MyViewHolder {

    @BindView(R.id.mIVVoipStatus)
    ImageView mIVVoipStatus;
    @BindView(R.id.mTVVoipContent)
    TextView mTVVoipContent;


    public BaseVoipViewHolder(ViewGroup parent, int viewType, ChatAdapter chatAdapter) {
        super(parent, viewType, chatAdapter);
    }

    @Override
    public void bind(ChatMessage item, int position) {
        super.bind(item, position);
        // Stops after the base binding unless the message has both custom data and call data, so
        // the icon and text are only set for complete call notices.
        if (getItemData() == null || item.getChatCustom() == null || getItemData().getCustomViop() == null) {
            return;
        }
        //2: 语音通话通知  3: 视频通话通知
        switch (item.getChatCustom().getType()) {
            case UCSMessageCustomType.CUSTOM_VOICE_CALL:
                mIVVoipStatus.setImageResource(R.drawable.icon_fromcallphone_bg);
                break;
            case UCSMessageCustomType.CUSTOM_VIDEO_CALL:
                mIVVoipStatus.setImageResource(R.drawable.ct_table_videocall);
                break;
            // Other custom types keep whatever icon the view already had.
            default:
                break;
        }
        // The content shown is the message's prepared span text, not raw call fields.
        mTVVoipContent.setText(getItemData().getSpanRickText());
    }

    @Override
    public void onClick(View v) {
        if (CommonUtil.isFastDoubleClick()) {
            return;
        }
        if (isShowMultiSelect()) {
            onClickCheckBox();
            return;
        }
        super.onClick(v);
        // Only a bubble tap is forwarded; other views end after the base handler.
        switch (v.getId()) {
            case R.id.mLLChatBg:
                // The listener receives mRealPosition, and nothing is sent when no listener is
                // set.
                if (mOnItemClickListner != null) {
                    mOnItemClickListner.onItemClick(v, mRealPosition);
                }
                break;
        }
    }

    private void displayMsg() {

    }
}
