/*
 * Row holder that passes the chatting_item_to_combine layout to BaseCombineViewHolder and adds no
 * behaviour of its own.
 */
package com.welrozo.im.module.chat.viewholder;

import android.view.ViewGroup;

import cn.brameto.activity.R;

import com.welrozo.im.module.chat.adapter.ChatAdapter;

public class ToCombineViewHolder extends BaseCombineViewHolder {
    public ToCombineViewHolder(ViewGroup parent, ChatAdapter adapter) {
        super(parent, R.layout.chatting_item_to_combine, adapter);
    }
}
