/*
 * Shows the chosen departments and members in one list. Each item's layout is picked from its
 * getItemType value, department or member. Both row types register iv_delete_selected as a child
 * click, so the list's owner handles removal. A member row shows its first_empty spacer only when
 * the item just before it is not a member. This marks where the members start after the
 * departments.
 */
package com.welrozo.im.module.contacts.jobchoose.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brameto.base.glide.GlideUtils;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.module.contacts.jobchoose.bean.ChooseJobBean;
import com.welrozo.im.module.contacts.jobchoose.bean.JobDeptAndUserEntity;

import java.util.List;

/**
 * Based BaseMultiItemQuickAdapter 已选部门和成员列表
 */

public class SelectedJobAdapter extends BaseMultiItemQuickAdapter<JobDeptAndUserEntity, BaseViewHolder> {

    public SelectedJobAdapter(@Nullable List<JobDeptAndUserEntity> data) {
        super(data);
        addItemType(JobDeptAndUserEntity.DEPARTMENT_INFO_TYPE, R.layout.adapter_selected_dept);
        addItemType(JobDeptAndUserEntity.USER_INFO_TYPE, R.layout.adapter_selected_member);
    }

    /**
     * Left empty because all binding happens in the overload that also receives the position,
     * which the spacer rule needs.
     */
    @Override
    protected void convert(BaseViewHolder holder, JobDeptAndUserEntity item) {

    }

    @Override
    protected void convert(BaseViewHolder holder, JobDeptAndUserEntity item, int position) {
        super.convert(holder, item, position);

        // An item whose type is neither constant, for example -1 from an empty entity, matches no
        // case and is left unbound.
        switch (item.getItemType()) {
            case JobDeptAndUserEntity.DEPARTMENT_INFO_TYPE:
                holder.setText(R.id.tv_member_name, item.getDepartmentInfo().getName());
                holder.addOnClickListener(R.id.iv_delete_selected);
                break;
            case JobDeptAndUserEntity.USER_INFO_TYPE:
                View view = holder.getView(R.id.first_empty);
                // The spacer is reset to gone first so a recycled row does not keep an earlier
                // visible state.
                view.setVisibility(View.GONE);
                // For [dept, member, member], position 1 follows a department and shows the
                // spacer, while position 2 follows a member and keeps it gone. A member at
                // position 0 also keeps it gone.
                if (position > 0 && mData.get(position - 1).getItemType() != JobDeptAndUserEntity.USER_INFO_TYPE) {
                    view.setVisibility(View.VISIBLE);
                }
                ChooseJobBean targetMember = item.getUserInfo();
                holder.setText(R.id.tv_member_name, targetMember.getName());
                // When the avatar is empty, the member's name string is passed to loadCircleImage
                // as the image source instead.
                String faceUrl = "";
                if (!SDTextUtil.isEmpty(targetMember.getAvatar())) {
                    faceUrl = targetMember.getAvatar();
                } else {
                    faceUrl = targetMember.getName();
                }
                GlideUtils.loadCircleImage((ImageView) holder.getView(R.id.iv_member_face), faceUrl, R.drawable.face_male);
                holder.addOnClickListener(R.id.iv_delete_selected);
                break;
        }
    }
}
