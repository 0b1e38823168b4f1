/*
 * Binds one row for each chat session that matched a search, showing the peer user's or group's
 * avatar and name. Below that it shows either a count of matching records or the text of the
 * single matching message. The session type decides where the avatar and name are read from. A
 * session of neither kind, or one whose info is missing, shows an empty name and the male
 * placeholder image.
 */
package com.welrozo.im.module.search.searchadapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brameto.base.glide.GlideUtils;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.sdk.communication.course.bean.message.UCSSessionMesssageRecord;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSSessionType;
import com.welrozo.im.utils.ChatMessageParseUtil;

import java.util.List;

public class SearchChatRecordAdapter extends BaseQuickAdapter<UCSSessionMesssageRecord,BaseViewHolder> {

    public SearchChatRecordAdapter(@Nullable List<UCSSessionMesssageRecord> data) {
        super(R.layout.adapter_search_enter_group, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UCSSessionMesssageRecord item) {

        ImageView iv_search_icon = helper.getView(R.id.iv_search_icon);
        // Defaults used when neither branch applies: an empty icon and name, with the face_male
        // placeholder.
        String icon = "";
        String name="";
        int defIcon = R.drawable.face_male;
        // Session type 1: single chat, 2: group chat
        if (item.getSessionType() == UCSSessionType.USER && item.getUserPublicInfo() != null) {
            // A user without an avatar passes the nickname to the image loader instead.
            icon = !SDTextUtil.isEmpty(item.getUserPublicInfo().getAvatar()) ? item.getUserPublicInfo().getAvatar() : item.getUserPublicInfo().getNickName();
            name=item.getUserPublicInfo().getNickName();
        }else if (item.getSessionType() == UCSSessionType.GROUP && item.getGroupInfo() != null) {
            // Groups swap the placeholder to face_group; their avatar is passed as it is, even if
            // it is empty.
            defIcon = R.drawable.face_group;
            icon = item.getGroupInfo().getAvatar();
            name=item.getGroupInfo().getName();
        }
        GlideUtils.loadCircleImage(iv_search_icon, icon, defIcon);
        TextView tv_search_content = helper.getView(R.id.tv_search_content);
        // Made visible first because a recycled row may have been hidden by the last branch.
        tv_search_content.setVisibility(View.VISIBLE);
        // With 3 records the row shows the related-records string filled with "3"; with 1 record
        // and a last message it shows that message's parsed content; 0 records, or 1 with no last
        // message, hides the line.
        if (item.getRecordCount()>1){
            tv_search_content.setText(UCSChatApplication.getContext().getString(R.string.search_result_bean_bar_related_chat_records,String.valueOf(item.getRecordCount())));
        }else if (item.getRecordCount()==1 && item.getLastMessage()!=null){
            tv_search_content.setText(ChatMessageParseUtil.optContent(UCSChatApplication.mContext,item.getLastMessage()));
        }else {
            tv_search_content.setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_search_name, name);
    }
}
