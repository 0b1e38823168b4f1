/*
 * A record holder for chat and chat-reply entries; it only inflates chat_record_talk and inherits
 * every binding and listener from the base record holder.
 */
package com.welrozo.im.module.record.viewholder;

import android.view.ViewGroup;

import cn.brameto.activity.R;

import com.welrozo.im.module.record.adapter.ChatRecordAdapter;

/**
 * Describe:聊天、聊天回复
 */
public class RecordTalkViewHolder extends BaseRecordViewHolder {


    public RecordTalkViewHolder(ViewGroup parent, ChatRecordAdapter chatAdapter) {
        super(parent, R.layout.chat_record_talk, chatAdapter);
    }
}
