/*
 * Renders a shared user card inside a chat record. When the message carries a card whose user id
 * is positive, the holder shows the avatar and a display name and hides the outline text.
 * Otherwise it shows only the unknown-message outline. Tapping the card opens the friend detail
 * screen under the same positive-id condition that bind uses.
 */
package com.welrozo.im.module.record.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.brameto.base.glide.GlideUtils;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.module.chat.bean.ChatMessage;
import com.welrozo.im.module.contacts.friend.FriendInfoDetailActivity;
import com.welrozo.im.module.record.adapter.ChatRecordAdapter;

/**
 * Describe:用户名片
 */
public class RecordUserCardViewHolder extends BaseRecordViewHolder {


    /**
     * Visible only when the card is missing or invalid, and then it shows the unknown-message
     * text.
     */
    @BindView(R.id.mTVOutline)
    TextView mTVOutline;// 未知消息
    /**
     * 用户头像
     */
    @BindView(R.id.mIvCardAvatar)
    ImageView mIvCardAvatar;
    /**
     * 用户昵称
     */
    @BindView(R.id.mTvCardUserName)
    TextView mTvCardUserName;

    /**
     * This container is clickable and is shown only for a valid card.
     */
    @BindView(R.id.ll_user_card)
    LinearLayout llUserCard;


    public RecordUserCardViewHolder(ViewGroup parent, ChatRecordAdapter chatAdapter) {
        super(parent, R.layout.chat_record_user_card, chatAdapter);

        // llUserCard is dereferenced inside the constructor, so it must already be bound when the
        // base constructor returns.
        llUserCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The check repeats bind's rule, so a tap on a card with id 0 or no card does
                // nothing.
                if (getItemData().getCustomCard() != null && getItemData().getCustomCard().getUserId() > 0) {
                    FriendInfoDetailActivity.startThisActivity(v.getContext(), getItemData().getCustomCard().getUserId(), false);
                }
            }
        });
    }

    @Override
    public void bind(ChatMessage data) {
        super.bind(data);

        // The bind stops when the views were released by unbind.
        if (mTVOutline == null || llUserCard == null) {
            return;
        }
        // A card with user id 0 or below counts as invalid and falls through to the
        // unknown-message branch.
        if (data.getCustomCard() != null && data.getCustomCard().getUserId() > 0) {

            mTVOutline.setVisibility(View.GONE);
            llUserCard.setVisibility(View.VISIBLE);
            GlideUtils.loadCircleImage(mIvCardAvatar, data.getCustomCard().getAvatar(), R.drawable.face_male);

            // 昵称为空时显示userId
            String nikeName = data.getCustomCard().getNickName();
            String userName;
            // For example, an empty nickname with user id 1024 shows "1024".
            if (SDTextUtil.isEmpty(nikeName)) {
                userName = String.valueOf(data.getCustomCard().getUserId());
            } else {
                userName = nikeName;
            }
            mTvCardUserName.setText(userName);

        } else {
            // Visibility is set in both branches, so a recycled holder that last showed a valid
            // card does not keep the card visible.
            mTVOutline.setVisibility(View.VISIBLE);
            llUserCard.setVisibility(View.GONE);
            mTVOutline.setText(SDTextUtil.getString(R.string.msg_type_unknow));
        }

    }
}
