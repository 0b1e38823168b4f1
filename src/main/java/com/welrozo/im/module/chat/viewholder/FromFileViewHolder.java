package com.welrozo.im.module.chat.viewholder;

import android.view.ViewGroup;

import cn.brameto.activity.R;

import com.welrozo.im.module.chat.adapter.ChatAdapter;

/**
 * Incoming file message, using the incoming layout.
 */
public class FromFileViewHolder extends BaseFileViewHolder {

    public FromFileViewHolder(ViewGroup parent, ChatAdapter chatAdapter) {
        super(parent, R.layout.chatting_item_from_file, chatAdapter);
    }

}
