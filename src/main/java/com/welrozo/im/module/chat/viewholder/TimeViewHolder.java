/*
 * Chat row holder that hands the chatting_item_time layout to MyViewHolder and exposes a single
 * TextView, which TimeViewHolder_ViewBinding fills on bind and clears on unbind.
 */
package com.welrozo.im.module.chat.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.welrozo.im.module.chat.adapter.ChatAdapter;

public class TimeViewHolder extends MyViewHolder {
    @BindView(R.id.mTVChattingTime)
    TextView mTVChattingTime;

    public TimeViewHolder(ViewGroup parent, ChatAdapter adapter) {
        super(parent, R.layout.chatting_item_time, adapter);
    }
}
