/*
 * Shows a system notice row: only the time header, the decoration and the message's span text,
 * with its links clickable. Empty initView and initListener overrides mean no avatar, selection
 * box, touch handlers or send-status observer are set up, and bind skips those steps too.
 */
package com.welrozo.im.module.chat.viewholder;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.welrozo.im.module.chat.adapter.ChatAdapter;
import com.welrozo.im.module.chat.bean.ChatMessage;

/**
 * 系统提示文本
 */
public class SysViewHolder extends MyViewHolder {

    @BindView(R.id.mTVSysMsg)
    TextView mTVSysMsg;

    public SysViewHolder(ViewGroup parent, ChatAdapter adapter) {
        super(parent, R.layout.chatting_item_sys, adapter);
        mTVSysMsg.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    void initView() {

    }

    @Override
    void initListener() {

    }

    @Override
    public void bind(ChatMessage itemData, int position) {
        mItemData = itemData;
        displayMsgTime();
        showDecoration();
        // 系统消息
        mTVSysMsg.setText(itemData.getSpanRickText());
    }

    @Override
    public void onClick(View v) {

    }
}
