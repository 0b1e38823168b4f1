/*
 * Chat row for alert messages that inflates the alert item layout; its bind adds nothing to the
 * parent holder's bind.
 */
package com.welrozo.im.module.chat.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.welrozo.im.module.chat.adapter.ChatAdapter;
import com.welrozo.im.module.chat.bean.ChatMessage;

/**
 * des:提示信息
 */
public class AlertViewHolder extends MyViewHolder {
    /**
     * Filled from the view hierarchy by AlertViewHolder_ViewBinding; this holder never sets the
     * text itself.
     */
    @BindView(R.id.mTVAlertMsg)
    TextView mTVAlertMsg;

    public AlertViewHolder(ViewGroup parent, ChatAdapter chatAdapter) {
        super(parent, R.layout.chatting_item_alert, chatAdapter);
    }

    @Override
    public void bind(ChatMessage chatMessage, int position) {
        super.bind(chatMessage,position);
    }

}
