/*
 * Location message row that supplies the chatting_item_to_location layout to
 * BaseLocationViewHolder. Its bind override only delegates to the base class, which holds all
 * display logic.
 */
package com.welrozo.im.module.chat.viewholder;

import android.view.ViewGroup;

import cn.brameto.activity.R;

import com.welrozo.im.module.chat.adapter.ChatAdapter;
import com.welrozo.im.module.chat.bean.ChatMessage;

public class ToLocationViewHolder extends BaseLocationViewHolder {

    public ToLocationViewHolder(ViewGroup parent, ChatAdapter adapter) {
        super(parent, R.layout.chatting_item_to_location, adapter);
    }

    @Override
    public void bind(ChatMessage itemData, int position) {
        super.bind(itemData, position);
    }


}
