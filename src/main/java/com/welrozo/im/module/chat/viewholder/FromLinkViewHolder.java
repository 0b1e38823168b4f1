package com.welrozo.im.module.chat.viewholder;

import android.view.ViewGroup;

import cn.brameto.activity.R;

import com.welrozo.im.module.chat.adapter.ChatAdapter;
import com.welrozo.im.module.chat.bean.ChatMessage;

/**
 * Incoming link message; bind only delegates to the base class.
 */
public class FromLinkViewHolder extends BaseLinkViewHolder {

    public FromLinkViewHolder(ViewGroup parent, ChatAdapter chatAdapter) {
        super(parent, R.layout.chatting_item_from_link, chatAdapter);
    }

    @Override
    public void bind(ChatMessage data, int position) {
        super.bind(data, position);
    }
}
