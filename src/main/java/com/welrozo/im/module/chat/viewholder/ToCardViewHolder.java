/*
 * Card message row that supplies the chatting_item_to_card layout to BaseCardViewHolder. Its bind
 * override only delegates to the base class, so all display logic lives there.
 */
package com.welrozo.im.module.chat.viewholder;

import android.view.ViewGroup;

import cn.brameto.activity.R;

import com.welrozo.im.module.chat.adapter.ChatAdapter;
import com.welrozo.im.module.chat.bean.ChatMessage;

public class ToCardViewHolder extends BaseCardViewHolder {
    public ToCardViewHolder(ViewGroup parent, ChatAdapter adapter) {
        super(parent, R.layout.chatting_item_to_card, adapter);
    }

    @Override
    public void bind(ChatMessage itemData, int position) {
        super.bind(itemData, position);
    }
}
