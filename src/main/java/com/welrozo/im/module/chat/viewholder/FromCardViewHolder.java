package com.welrozo.im.module.chat.viewholder;

import android.view.ViewGroup;

import cn.brameto.activity.R;

import com.welrozo.im.module.chat.adapter.ChatAdapter;
import com.welrozo.im.module.chat.bean.ChatMessage;

/**
 * Incoming card message; all binding is done by the base class with the incoming layout.
 */
public class FromCardViewHolder extends BaseCardViewHolder {

    public FromCardViewHolder(ViewGroup parent, ChatAdapter chatAdapter) {
        super(parent, R.layout.chatting_item_from_card, chatAdapter);
    }

    @Override
    public void bind(ChatMessage data, int position) {
        super.bind(data, position);
    }

}
