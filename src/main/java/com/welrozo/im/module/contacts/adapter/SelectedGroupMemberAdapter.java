/*
 * Binds the members already chosen as rows with a name, an avatar and a delete button. The delete
 * tap is reported through the adapter's child-click listener.
 */
package com.welrozo.im.module.contacts.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brameto.base.glide.GlideUtils;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.module.contacts.bean.ChooseGroupMemberBean;

import java.util.List;

/**
 * 选择群成员适配器
 */
public class SelectedGroupMemberAdapter extends BaseQuickAdapter<ChooseGroupMemberBean, BaseViewHolder> {

    public SelectedGroupMemberAdapter(@Nullable List<ChooseGroupMemberBean> data) {
        super(R.layout.adapter_selected_member,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseGroupMemberBean item) {
        // This layout's spacer is always hidden here, unlike the rule in SelectedMemberAdapter
        // that shows it before a user row.
        helper.getView(R.id.first_empty).setVisibility(View.GONE);
        helper.setText(R.id.tv_member_name, item.getMemberShowName());
        //如果头像为空，显示名字首字母
        String faceUrl = !SDTextUtil.isEmpty(item.getAvatar()) ? item.getAvatar() : item.getMemberShowName();
        // The display name stands in for the avatar when none is set, and face_male is the
        // placeholder.
        GlideUtils.loadCircleImage((ImageView) helper.getView(R.id.iv_member_face), faceUrl, R.drawable.face_male);
        // The delete tap is reported with the row's position, so the handler can remove that item.
        helper.addOnClickListener(R.id.iv_delete_selected);
    }

}
