/*
 * Shows a one-line text summary for a chat-record entry whose content is not rendered in full.
 * After the base bind, the message type picks a label: forwarded messages, offline audio and
 * offline files get their own label, and any other type gets the unknown-message label.
 */
package com.welrozo.im.module.record.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.module.chat.bean.ChatMessage;
import com.welrozo.im.module.record.adapter.ChatRecordAdapter;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSMessageType;

public class RecordOutlineViewHolder extends BaseRecordViewHolder {


    /**
     * Bound by RecordOutlineViewHolder_ViewBinding from the chat_record_outline layout; bind
     * returns early while it is null.
     */
    @BindView(R.id.mTVOutline)
    TextView mTVOutline;// 概述


    /**
     * The adapter is handed to the base holder together with the layout this holder inflates.
     */
    public RecordOutlineViewHolder(ViewGroup parent, ChatRecordAdapter chatAdapter) {
        super(parent, R.layout.chat_record_outline, chatAdapter);
    }


    @Override
    public void bind(ChatMessage data) {
        // The base bind runs first, so shared parts of the row are filled even when the outline
        // view is missing.
        super.bind(data);

        // This is null after unbind, so a late bind stops here instead of throwing.
        if (mTVOutline == null) {
            return;
        }

        switch (data.getMessageType()) {
            case UCSMessageType.MSG_TYPE_FORWARD_MSGS:
                mTVOutline.setText(SDTextUtil.getString(R.string.message_manager_chat_record));// 聊天记录
                break;
            case UCSMessageType.MSG_TYPE_AUDIO_OFFLINE:
                mTVOutline.setText(SDTextUtil.getString(R.string.msg_type_voice));// 语音
                break;
            case UCSMessageType.MSG_TYPE_OFFLINE_FILE:
                mTVOutline.setText(SDTextUtil.getString(R.string.msg_type_off_file));// 文件
                break;
            // For example, a plain text message type reaching this holder ends here and shows the
            // unknown-message text.
            default:
                mTVOutline.setText(SDTextUtil.getString(R.string.msg_type_unknow));// 未知消息
                break;
        }

    }
}
