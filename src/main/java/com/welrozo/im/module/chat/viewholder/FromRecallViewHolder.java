package com.welrozo.im.module.chat.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.module.chat.adapter.ChatAdapter;
import com.welrozo.im.module.chat.bean.ChatMessage;
import com.welrozo.im.sdk.communication.course.bean.account.response.user.UCSUserPublicInfo;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSSessionType;

/**
 * Shows the notice that the other party recalled a message.
 */
public class FromRecallViewHolder extends MyViewHolder {
    @BindView(R.id.mTVContent)
    TextView mTVContent;

    public FromRecallViewHolder(ViewGroup parent, ChatAdapter chatAdapter) {
        super(parent, R.layout.chatting_item_from_recall, chatAdapter);
    }

    @Override
    public void bind(ChatMessage data, int position) {
        super.bind(data, position);
        // 聊天类型 1：单聊
        if (getItemData().getChatType() == UCSSessionType.USER) {
            mTVContent.setText(R.string.session_message_adverse_recall_message);
        } else {
            // Name fallback order: sender name on the message, then the cached user nickname, then
            // the raw sender id.
            if(!SDTextUtil.isEmpty(data.getSenderName())){
                mTVContent.setText(mTVContent.getContext().getString(R.string.session_message_user_recall_message, data.getSenderName()));
            }else{
                UCSUserPublicInfo ucsUserPublicInfo=mChatAdapter.getBaseChatPresenter().getUserInfo(getItemData().getFromId() );
                if(ucsUserPublicInfo != null){
                    mTVContent.setText(mTVContent.getContext().getString(R.string.session_message_user_recall_message, ucsUserPublicInfo.getNickName()));
                }else{
                    // Last resort when no user info is cached, so the text is never left empty.
                    mTVContent.setText(mTVContent.getContext()
                            .getString(R.string.session_message_user_recall_message, String.valueOf(getItemData().getFromId())));
                }
            }


        }
    }

}
