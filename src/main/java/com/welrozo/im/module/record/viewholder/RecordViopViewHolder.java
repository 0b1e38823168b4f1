/*
 * A record holder for network call entries; it only inflates chat_record_voip and leaves binding
 * and clicks to the base record holder.
 */
package com.welrozo.im.module.record.viewholder;

import android.view.ViewGroup;

import cn.brameto.activity.R;

import com.welrozo.im.module.record.adapter.ChatRecordAdapter;

/**
 * Describe:网络通话
 */
public class RecordViopViewHolder extends BaseRecordViewHolder {


    public RecordViopViewHolder(ViewGroup parent, ChatRecordAdapter chatAdapter) {
        super(parent, R.layout.chat_record_voip, chatAdapter);
    }

}
