/*
 * Renders department and member rows of the enterprise management tree from the same entity type
 * and layout as the contacts tree. Department rows show the department icon, the name with member
 * count and a right arrow. Member rows show the real name, avatar, an optional job title and an
 * edit icon in the right-hand slot, with no online-status lookup. Each row reads the preceding
 * entry in mData to decide whether to show the group separator.
 */
package com.welrozo.im.module.contacts.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brameto.base.glide.GlideUtils;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.module.contacts.data.DepartmentTreeEntity;
import com.welrozo.im.sdk.communication.course.bean.account.response.user.UCSUserPublicInfo;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSDepartmentInfo;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSDeptMemberTreeInfo;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSEnterUserInfo;
import com.welrozo.im.utils.CustomVersionUtil;

import java.util.List;

/***
 * 企业通讯录组织架构列表适配器
 */

public class EnterMangerAdapter extends BaseQuickAdapter<DepartmentTreeEntity, BaseViewHolder> {

    /**
     * Set once in the constructor from the version check; an exception leaves it false.
     */
    private boolean isShowJob=false;// 是否展示职务

    public EnterMangerAdapter(Context context, List<DepartmentTreeEntity> data) {
        super(R.layout.adapter_item_dept_tree, data);
        try {
            isShowJob= CustomVersionUtil.isShowJobName();

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DepartmentTreeEntity item) {

    }

    @Override
    protected void convert(BaseViewHolder helper, DepartmentTreeEntity item, int position) {
        super.convert(helper, item, position);
        // Type 0 is a department and type 1 a member; other types bind nothing.
        switch (item.getItemType()) {
            case 0: // 部门
                typeDeptItem(helper, item.getDepartmentInfo(), position);
                break;
            case 1: // 成员
                typeContactItem(helper, item.getUserInfo(), position);
                break;
            default:
                break;
        }
    }

    /**
     * 类型 部门信息
     *
     * @param helper
     * @param departmentInfo
     * @param position
     */
    private void typeDeptItem(BaseViewHolder helper, UCSDepartmentInfo departmentInfo, int position) {
        View newContact = helper.getView(R.id.view_new_contact);
        TextView tvJob = helper.getView(R.id.tv_job);// 职务职位
        tvJob.setVisibility(View.GONE);
        ImageView ivArrow = helper.getView(R.id.iv_right_icon);
        // The arrow is set on every department bind because member rows place the edit icon in
        // this same view.
        ivArrow.setImageDrawable(ivArrow.getContext().getResources().getDrawable(R.drawable.userinfo_arrow_right));
        newContact.setVisibility(View.GONE);
        // A separator opens each run of departments: for types [1,0,0] it shows at position 1
        // only.
        if (position == 0) {
            newContact.setVisibility(View.VISIBLE);
        } else {
            if (mData.get(position - 1).getItemType() != 0) {
                newContact.setVisibility(View.VISIBLE);
            }
        }
        GlideUtils.loadCircleImage(helper.getView(R.id.iv_head),
                "", R.drawable.icon_contact_subdepart);
        // Shown as the name followed by the count in parentheses, e.g. "Sales(12)".
        helper.setText(R.id.tv_title, departmentInfo.getDeptName() +
                "(" + departmentInfo.getUsersCount() + ")");
        helper.addOnClickListener(R.id.ll_item_view);
    }

    /**
     * 类型 通讯录联系人
     *
     * @param helper
     * @param departmentInfo
     * @param position
     */
    private void typeContactItem(BaseViewHolder helper, UCSDeptMemberTreeInfo departmentInfo, int position) {
        View newContact = helper.getView(R.id.view_new_contact);
        newContact.setVisibility(View.GONE);

        TextView tvJob = helper.getView(R.id.tv_job);// 职务职位
        // The job line needs the flag, member info and a non-empty position; otherwise it is
        // hidden to clear reused text.
        if (isShowJob && departmentInfo.getDeptMemberInfo() != null && !SDTextUtil.isEmpty(departmentInfo.getDeptMemberInfo().getPosition())) {
            tvJob.setVisibility(View.VISIBLE);
            tvJob.setText(departmentInfo.getDeptMemberInfo().getPosition());
        } else {
            tvJob.setVisibility(View.GONE);
        }
        ImageView ivArrow = helper.getView(R.id.iv_right_icon);
        ivArrow.setImageDrawable(ivArrow.getContext().getResources().getDrawable(R.drawable.icon_org_edit_bg));
        // A separator opens each run of members, e.g. at position 2 for types [0,0,1,1].
        if (position == 0) {
            newContact.setVisibility(View.VISIBLE);
        } else {
            if (mData.get(position - 1).getItemType() != 1) {
                newContact.setVisibility(View.VISIBLE);
            }
        }
        UCSEnterUserInfo enterUserInfo = departmentInfo.getEnterUserInfo();
        // The title is written only when enterprise user info is present.
        if (enterUserInfo != null) {
            helper.setText(R.id.tv_title, enterUserInfo.getRealName());
        }
        UCSUserPublicInfo userPublicInfo = departmentInfo.getUserPublicInfo();
        if (userPublicInfo != null) {
            // An empty avatar makes the nickname the image source passed to the loader, with
            // face_male as placeholder.
            GlideUtils.loadCircleImage(helper.getView(R.id.iv_head),
                    SDTextUtil.isEmpty(userPublicInfo.getAvatar()) ? userPublicInfo.getNickName() : userPublicInfo.getAvatar(), R.drawable.face_male);
        }
        helper.addOnClickListener(R.id.ll_item_view);
    }


}
