/*
 * Row holder that inflates chatting_item_unread_below and overrides initView, bind, initListener
 * and onClick with empty bodies. The row therefore shows only its layout's static content and does
 * nothing with message data or clicks.
 */
package com.welrozo.im.module.chat.viewholder;

import android.view.View;
import android.view.ViewGroup;

import cn.brameto.activity.R;

import com.welrozo.im.module.chat.adapter.ChatAdapter;
import com.welrozo.im.module.chat.bean.ChatMessage;

public class UnreadBelowViewHolder extends MyViewHolder {

    public UnreadBelowViewHolder(ViewGroup parent, ChatAdapter adapter) {
        super(parent, R.layout.chatting_item_unread_below, adapter);
    }

    @Override
    void initView() {

    }

    /**
     * super.bind is skipped here, so MyViewHolder's per-message bind work never runs for this
     * marker row.
     */
    @Override
    public void bind(ChatMessage itemData, int position) {

    }

    @Override
    void initListener() {

    }

    @Override
    public void onClick(View view) {

    }
}
