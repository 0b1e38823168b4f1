package com.welrozo.im.module.chat.viewholder;

import android.view.ViewGroup;

import cn.brameto.activity.R;

import com.welrozo.im.module.chat.adapter.ChatAdapter;

/**
 * Incoming combined message, using the incoming layout.
 */
public class FromCombineViewHolder extends BaseCombineViewHolder {

    public FromCombineViewHolder(ViewGroup parent, ChatAdapter chatAdapter) {
        super(parent, R.layout.chatting_item_from_combine, chatAdapter);
    }
}
