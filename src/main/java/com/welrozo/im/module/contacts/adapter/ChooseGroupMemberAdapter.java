/*
 * Binds group members to adapter_select_from_recent rows that are always in selection mode. The
 * current user's row, matched by comparing getUserNumber with UCSChat.getUid(), is checked and
 * cannot be toggled. Every other row follows isClickSelected. The avatar falls back to the
 * member's display name, and the recent header and label line are always hidden.
 */
package com.welrozo.im.module.contacts.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brameto.base.glide.GlideUtils;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.UCSChat;
import com.welrozo.im.module.contacts.bean.ChooseGroupMemberBean;

import java.util.List;

public class ChooseGroupMemberAdapter extends BaseQuickAdapter<ChooseGroupMemberBean, BaseViewHolder>{

    public ChooseGroupMemberAdapter(@Nullable List<ChooseGroupMemberBean> data) {
        super(R.layout.adapter_select_from_recent, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChooseGroupMemberBean item) {
        CheckBox checkBox = (CheckBox) holder.getView(io.dcloud.R.id.checkbox);
        TextView tvRecent = (TextView) holder.getView(R.id.tv_recent_contacts);
        tvRecent.setVisibility(View.GONE);
        ImageView ivArrow = (ImageView)holder.getView(R.id.iv_arrow_right);
        TextView tvSign = (TextView) holder.getView(R.id.tv_user_sign);

        checkBox.setVisibility(View.VISIBLE);
        ivArrow.setVisibility(View.GONE);

        if (item.getUserNumber() == UCSChat.getUid()){
            checkBox.setChecked(true);
            checkBox.setEnabled(false);
        } else {
            // Enabled is reset before the selection is applied, because a recycled row may have
            // been the locked current-user row.
            checkBox.setEnabled(true);
            checkBox.setChecked(item.isClickSelected());
        }

        String userFace = item.getAvatar();
        // With no avatar, the display name string is passed to GlideUtils in place of an avatar
        // address.
        if (SDTextUtil.isEmpty(userFace)){
            userFace = item.getMemberShowName();
        }
        GlideUtils.loadCircleImage((ImageView) holder.getView(R.id.iv_user_face), userFace, R.drawable.face_male);
        holder.setText(R.id.tv_user_name, item.getMemberShowName());
        tvSign.setVisibility(View.GONE);
    }
}
