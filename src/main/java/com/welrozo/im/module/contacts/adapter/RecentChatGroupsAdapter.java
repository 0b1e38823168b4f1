/*
 * Binds stored chat sessions as group rows. Each row gets a title, a tag icon and a round avatar,
 * all chosen by the session's group type. Each bind sets every one of these views, so reused rows
 * do not keep earlier values.
 */
package com.welrozo.im.module.contacts.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brameto.base.glide.GlideUtils;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.session.storage.db.entity.SessionListDBEntity;

import java.util.List;
import com.welrozo.im.sdk.communication.course.bean.contacts.type.UCSGroupType;

public class RecentChatGroupsAdapter extends BaseQuickAdapter<SessionListDBEntity, BaseViewHolder> {

    public RecentChatGroupsAdapter(@Nullable List<SessionListDBEntity> data) {
        super(R.layout.adapter_item_my_groups, data);
    }

    /**
     * When the title is empty, the session id is shown as text in its place.
     */
    @Override
    protected void convert(BaseViewHolder helper, SessionListDBEntity item) {
//        设置群昵称
        ((TextView)helper.getView(R.id.tv_group_name)).setText(SDTextUtil.isEmpty(item.getTitle()) ? String.valueOf(item.getSessionId()) : item.getTitle());
        ImageView ivType = helper.getView(R.id.iv_group_type_icon);
        // The inner and MDEPT types share the internal tag and use the session avatar, with
        // face_group as the fallback. The ALL and DEPT types show fixed icons and ignore the
        // session avatar.
        switch (item.getGroupType()){
            case UCSGroupType.GROUP_TYPE_INNER:
            case UCSGroupType.GROUP_TYPE_MDEPT:
                ivType.setImageDrawable(ivType.getResources().getDrawable(R.drawable.tag_internal));
                GlideUtils.loadCircleImage((ImageView) helper.getView(R.id.iv_group_head), item.getAvatar(), R.drawable.face_group);
                break;

            case UCSGroupType.GROUP_TYPE_ALL:
                ivType.setImageDrawable(ivType.getResources().getDrawable(R.drawable.tag_org));
                GlideUtils.loadCircleImage((ImageView) helper.getView(R.id.iv_group_head), R.drawable.icon_enter);
                break;

            case UCSGroupType.GROUP_TYPE_DEPT:
                ivType.setImageDrawable(ivType.getResources().getDrawable(R.drawable.tag_department));
                GlideUtils.loadCircleImage((ImageView) helper.getView(R.id.iv_group_head), R.drawable.icon_depart);
                break;

            default:
                // Clearing the tag stops a reused row from showing the tag of another group type.
                ivType.setImageDrawable(null);
                GlideUtils.loadCircleImage((ImageView) helper.getView(R.id.iv_group_head), item.getAvatar(), R.drawable.face_group);
                break;

        }
    }
}
