/*
 * Binds each message found by a search into a search_message_item row, showing the sender's round
 * avatar, a display name, the formatted time and the message content together with the current
 * keyword. Sender details come from the message itself when it carries an avatar or a name. When
 * it carries neither, they come from the presenter's user lookup. For that reason
 * mBaseChatPresenter and mKeyWord must be assigned before any row is bound.
 */
package com.welrozo.im.module.chat.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brameto.base.glide.GlideUtils;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.module.chat.presenter.BaseChatPresenter;
import com.welrozo.im.module.chat.widget.TextViewSearchContent;
import com.welrozo.im.sdk.communication.course.bean.account.response.user.UCSUserPublicInfo;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageItem;
import com.welrozo.im.utils.TimeUtils;

/**
 * 搜索界面的消息数据适配器
 */
public class SearchMessageAdapter extends BaseQuickAdapter<UCSMessageItem, BaseViewHolder> {
    private Context mContext;
    /**
     * Search term handed to each row's content view on every bind. Changing it affects only the
     * rows bound after the change.
     */
    public String mKeyWord;
    public BaseChatPresenter mBaseChatPresenter;

    public SearchMessageAdapter(Context context) {
        super(R.layout.search_message_item);
        mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, UCSMessageItem messageItem) {
        ImageView head = baseViewHolder.getView(R.id.mIVHead);
        TextViewSearchContent content = baseViewHolder.getView(R.id.mTVContent);
        String avatar;
        String nickName;
        if (SDTextUtil.isEmpty(messageItem.getSenderAvatar()) && SDTextUtil.isEmpty(messageItem.getSenderName())) {//接口未处理返回
            // Reached only when the message has neither an avatar nor a name. If
            // mBaseChatPresenter is still null at this point, the call throws
            // NullPointerException.
            UCSUserPublicInfo publicInfo = mBaseChatPresenter.getUserInfo(messageItem.getSenderId());
            if (publicInfo != null) {
                if (!SDTextUtil.isEmpty(publicInfo.getAvatar())) {
                    avatar = publicInfo.getAvatar();
                } else {
                    avatar = publicInfo.getNickName();
                }
                nickName = publicInfo.getNickName();
            } else {
                avatar = null;
                // Unknown sender: the avatar stays null, so only the face_male placeholder is
                // passed to the loader. The name shows the raw id, so sender 1024 appears as
                // "1024".
                nickName = String.valueOf(messageItem.getSenderId());
            }
            GlideUtils.loadCircleImage(head, avatar, R.drawable.face_male);
            baseViewHolder.setText(R.id.mTVName, nickName);
        } else {
            if (!SDTextUtil.isEmpty(messageItem.getSenderAvatar())) {
                avatar = messageItem.getSenderAvatar();
            } else {
                avatar = messageItem.getSenderName();
            }
            GlideUtils.loadCircleImage(head, avatar, R.drawable.face_male);
            // The name is checked on its own, so a message that carries only an avatar still falls
            // back to its sender id for the name.
            if (!SDTextUtil.isEmpty(messageItem.getSenderName())) {
                nickName = messageItem.getSenderName();
            } else {
                nickName = String.valueOf(messageItem.getSenderId());
            }
            baseViewHolder.setText(R.id.mTVName, nickName);
        }
        //time
        baseViewHolder.setText(R.id.mTVTime, TimeUtils.getMsgTime(messageItem.getTimestamp()));
        content.setSearchText(messageItem, mKeyWord);
    }
}
