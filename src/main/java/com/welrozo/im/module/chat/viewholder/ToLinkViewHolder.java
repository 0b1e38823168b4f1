/*
 * Link message row that supplies the chatting_item_to_link layout to BaseLinkViewHolder. Its bind
 * override only delegates, so all display logic comes from the base class.
 */
package com.welrozo.im.module.chat.viewholder;

import android.view.ViewGroup;

import cn.brameto.activity.R;

import com.welrozo.im.module.chat.adapter.ChatAdapter;
import com.welrozo.im.module.chat.bean.ChatMessage;

public class ToLinkViewHolder extends BaseLinkViewHolder {
    public ToLinkViewHolder(ViewGroup parent, ChatAdapter adapter) {
        super(parent, R.layout.chatting_item_to_link, adapter);
    }

    @Override
    public void bind(ChatMessage itemData, int position) {
        super.bind(itemData, position);
    }
}
