package com.welrozo.im.module.chat.viewholder;

import android.view.ViewGroup;

import cn.brameto.activity.R;

import com.welrozo.im.module.chat.adapter.ChatAdapter;

/**
 * Incoming location message, shown with the incoming layout.
 */
public class FromLocationViewHolder extends BaseLocationViewHolder {

    public FromLocationViewHolder(ViewGroup parent, ChatAdapter chatAdapter) {
        super(parent, R.layout.chatting_item_from_location, chatAdapter);
    }

}
