/*
 * Base holder for business-card messages. bind shows the card's nickname, falling back to its user
 * id, and loads the avatar as a circle with a default face. A tap on the bubble opens the user's
 * own profile when the card's id matches the signed-in uid, and a friend detail page otherwise. In
 * multi-select mode the tap toggles the check box instead.
 */
package com.welrozo.im.module.chat.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.brameto.base.glide.GlideUtils;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.UCSChat;
import com.welrozo.im.module.chat.adapter.ChatAdapter;
import com.welrozo.im.module.chat.bean.ChatMessage;
import com.welrozo.im.module.contacts.friend.FriendInfoDetailActivity;
import com.welrozo.im.module.user.info.UserInfoActivity;
import com.welrozo.im.utils.CommonUtil;

public class BaseCardViewHolder extends MyViewHolder {
    @BindView(R.id.mIvCardAvatar)
    ImageView mIvCardAvatar;
    @BindView(R.id.mTvCardUserName)
    TextView mTvCardUserName;

    public BaseCardViewHolder(ViewGroup parent, int layoutResId, ChatAdapter chatAdapter) {
        super(parent, layoutResId, chatAdapter);
    }

    @Override
    public void bind(ChatMessage chatMessage, int position) {
        super.bind(chatMessage, position);
        // Without a card payload, the recycled name and avatar views keep whatever they showed
        // before.
        if (chatMessage.getCustomCard() == null) {
            return;
        }
        String nickName = chatMessage.getCustomCard().getNickName();
        // Example: an empty nickname with user id 42 shows "42".
        if (SDTextUtil.isEmpty(nickName)) {
            nickName = String.valueOf(chatMessage.getCustomCard().getUserId());
        }
        mTvCardUserName.setText(nickName);
        GlideUtils.loadCircleImage(mIvCardAvatar, chatMessage.getCustomCard().getAvatar(), R.drawable.face_male);
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat taps are dropped before any other handling, including multi-select.
        if (CommonUtil.isFastDoubleClick()) return;
        if (isShowMultiSelect()) {
            onClickCheckBox();
            return;
        }

        super.onClick(view);
        if (getItemData().getCustomCard() == null) {
            return;
        }
        switch (view.getId()) {

            case R.id.mLLChatBg:
                // Ids of zero or below are treated as invalid and open nothing.
                if (getItemData().getCustomCard() == null || getItemData().getCustomCard().getUserId() <= 0) {
                    return;
                }
                if (getItemData().getCustomCard().getUserId() == UCSChat.getUid()) {
                    UserInfoActivity.startThisActivity(view.getContext());
                } else {
                    FriendInfoDetailActivity.startThisActivity(view.getContext(), getItemData().getCustomCard().getUserId(), false);
                }
                break;
        }
    }

}
