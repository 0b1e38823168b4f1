package com.welrozo.im.module.chat.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.brameto.base.utils.SDNetworkUtils;
import com.brameto.base.utils.SDToastUtils;
import com.welrozo.im.module.chat.adapter.ChatAdapter;
import com.welrozo.im.module.chat.bean.ChatMessage;
import com.welrozo.im.utils.CommonUtil;

/**
 * Incoming call record; shows an unread dot until the record is tapped.
 */
public class FromVoipViewHolder extends BaseVoipViewHolder {

    @BindView(R.id.mIVUnRead)
    ImageView mIVUnRead;

    public FromVoipViewHolder(ViewGroup parent, ChatAdapter chatAdapter) {
        super(parent, R.layout.chatting_item_from_voip, chatAdapter);
    }

    @Override
    public void bind(ChatMessage data, int position) {
        super.bind(data, position);
        // Without call data the unread dot keeps whatever visibility the recycled view had.
        if (getItemData() == null
                || getItemData().getCustomViop() == null) {
            return;
        }
        if (mChatAdapter.isRoaming) {
            return;
        } else {
            if (getItemData().getExtendData().isUnread()) {
                mIVUnRead.setVisibility(View.VISIBLE);
            } else {
                mIVUnRead.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (CommonUtil.isFastDoubleClick()) {
            return;
        }

        if (isShowMultiSelect()) {
            onClickCheckBox();
            return;
        }

        super.onClick(v);
        switch (v.getId()) {
            case R.id.mLLChatBg:
                // The dot is hidden before the save; when offline the flag stays true, so it
                // reappears on rebind.
                if (mItemData.getExtendData().isUnread()) {
                    mIVUnRead.setVisibility(View.GONE);
                    updateShowState();
                }
                break;
        }
    }

    /**
     * Marks the call record read and saves it only when the network is connected.
     */
    private void updateShowState() {
        if (!SDNetworkUtils.isConnected()) {
            SDToastUtils.showShortToast(R.string.conference_network_connection_failed_try_again);
            return;
        }
        if (getItemData() != null) {
            getItemData().getExtendData().setUnread(false);
            mChatAdapter.getChatPresenter().updateExtendData(getItemData().getMsgId(), getItemData().getExtendData());
        }
    }

}
