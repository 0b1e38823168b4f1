/*
 * Binds each message of a chat record list into one row of the detail layout, showing the sender's
 * avatar, a display name, a formatted time and the readable message content. The library adapter
 * calls convert once for each row it binds, passing the item at that position.
 */
package com.welrozo.im.module.search.searchadapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brameto.base.glide.GlideUtils;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageItem;
import com.welrozo.im.utils.ChatMessageParseUtil;
import com.welrozo.im.utils.TimeUtils;

import java.util.List;

public class ChatRecordDetailAdapter extends BaseQuickAdapter<UCSMessageItem,BaseViewHolder> {
    public ChatRecordDetailAdapter(@Nullable List<UCSMessageItem> data) {
        super(R.layout.adapter_chat_record_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UCSMessageItem item) {
        // When the avatar is empty, the sender name is passed to the image loader as the image
        // source instead, with face_male as the placeholder.
        String icon = item.getSenderAvatar();
        if (SDTextUtil.isEmpty(icon)) {
            icon = item.getSenderName();
        }

        GlideUtils.loadCircleImage((ImageView) helper.getView(R.id.iv_search_icon), icon,
                R.drawable.face_male);
        String name = item.getSenderName();

        // An empty sender name falls back to the sender id turned into a string, so the row shows
        // the id instead of a blank name.
        if (SDTextUtil.isEmpty(name)) {
            name = String.valueOf(item.getSenderId());
        }
        helper.setText(R.id.tv_search_name, name);
        // Format code 4 is passed to TimeUtils as it stands.
        helper.setText(R.id.tv_time, TimeUtils.parseDate(item.getTimestamp(),4));
        helper.setText(R.id.tv_search_content, ChatMessageParseUtil.optContent(UCSChatApplication.mContext,item));
    }
}
