/*
 * Renders a flat list of department and member rows for the enterprise contacts tree, picking the
 * binding branch from each entity's item type. Department rows show a fixed department icon, the
 * name with its member count and a right arrow. Member rows show the real name, avatar, an
 * optional job title and an online-status icon looked up in the shared user-status cache. Both
 * branches read the preceding entry in mData to decide on the group separator, so list order
 * decides where separators appear.
 */
package com.welrozo.im.module.contacts.adapter;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brameto.base.glide.GlideUtils;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.UCSChat;
import com.welrozo.im.module.contacts.data.DepartmentTreeEntity;
import com.welrozo.im.sdk.communication.course.bean.account.response.status.UCSUserStatus;
import com.welrozo.im.sdk.communication.course.bean.account.response.user.UCSUserPublicInfo;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSDepartmentInfo;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSDeptMemberTreeInfo;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSEnterUserInfo;
import com.welrozo.im.utils.CustomVersionUtil;

import java.util.List;

/**
 * 企业通讯录列表适配器类
 */
public class DepartmentTreeAdapter extends BaseQuickAdapter<DepartmentTreeEntity, BaseViewHolder> {

    /**
     * Set once in the constructor; an exception from the version check leaves it false, so job
     * titles are then never shown.
     */
    private boolean isShowJob=false;// 是否展示职务

    public DepartmentTreeAdapter(Context context, List<DepartmentTreeEntity> data) {
        super(R.layout.adapter_item_dept_tree, data);
        try {
            isShowJob= CustomVersionUtil.isShowJobName();

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Left empty; all binding happens in the overload that also receives the position.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, DepartmentTreeEntity item) {

    }

    @Override
    protected void convert(BaseViewHolder helper, DepartmentTreeEntity item, int position) {
        super.convert(helper, item, position);
        // Type 0 binds department info and type 1 binds member info from the same entity; any
        // other type leaves the reused row as it was.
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
        // Hiding the job text here clears what a reused member row may have set.
        tvJob.setVisibility(View.GONE);
        newContact.setVisibility(View.GONE);
        // The separator starts each run of department rows: for types [1,0,0] it shows at position
        // 1 but not at 2. It is set to GONE first because holders are reused.
        if (position == 0) {
            newContact.setVisibility(View.VISIBLE);
        } else {
            if (mData.get(position - 1).getItemType() != 0) {
                newContact.setVisibility(View.VISIBLE);
            }
        }
        GlideUtils.loadCircleImage(helper.getView(R.id.iv_head),
                "", R.drawable.icon_contact_subdepart);
        // Produces e.g. "Sales(12)" from the name and the users count.
        helper.setText(R.id.tv_title, departmentInfo.getDeptName() +
                "(" + departmentInfo.getUsersCount() + ")");
        helper.addOnClickListener(R.id.ll_item_view);
        ImageView ivArrow = helper.getView(R.id.iv_right_icon);
        // Restores the arrow, since member rows put a status icon or nothing in this same view.
        ivArrow.setImageDrawable(mContext.getResources().getDrawable(R.drawable.userinfo_arrow_right));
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
        // hidden so reused text does not show.
        if (isShowJob && departmentInfo.getDeptMemberInfo() != null && !SDTextUtil.isEmpty(departmentInfo.getDeptMemberInfo().getPosition())) {
            tvJob.setVisibility(View.VISIBLE);
            tvJob.setText(departmentInfo.getDeptMemberInfo().getPosition());
        } else {
            tvJob.setVisibility(View.GONE);
        }

        // A separator starts each run of member rows, e.g. at position 2 for types [0,0,1,1].
        if (position == 0) {
            newContact.setVisibility(View.VISIBLE);
        } else {
            if (mData.get(position - 1).getItemType() != 1) {
                newContact.setVisibility(View.VISIBLE);
            }
        }
        UCSEnterUserInfo enterUserInfo = departmentInfo.getEnterUserInfo();
        if (enterUserInfo != null) {
            helper.setText(R.id.tv_title, enterUserInfo.getRealName());
        }
        UCSUserPublicInfo userPublicInfo = departmentInfo.getUserPublicInfo();
        ImageView de_Img = helper.getView(R.id.iv_right_icon);
        // Cleared first so a member without public info, or whose status lookup gives 0, shows no
        // icon instead of a reused one.
        de_Img.setImageDrawable(null);
        if (userPublicInfo != null) {
            GlideUtils.loadCircleImage(helper.getView(R.id.iv_head),
                    SDTextUtil.isEmpty(userPublicInfo.getAvatar()) ? userPublicInfo.getNickName() : userPublicInfo.getAvatar(), R.drawable.face_male);
            int userStatue = getUserStatue(userPublicInfo.getUserNumber());
            if (userStatue != 0) {
                if (mContext != null) {
                    de_Img.setImageDrawable(mContext.getResources().getDrawable(userStatue));
                }
            }
        }
        helper.addOnClickListener(R.id.ll_item_view);
    }

    @DrawableRes
    private int getUserStatue(int uid) {
        UCSUserStatus status = UCSChat.getUserStatusListCache().getUserStatus(uid);
        if (status == null || status.getStatus() == 0 || status.getStatus() == 4) {
            return 0;
        }
        if (status.getDeviceType() == 4) {
            return R.drawable.status_android;
        } else if (status.getDeviceType() == 2) {
            return R.drawable.status_ios;
        } else if (status.getDeviceType() == 1) {
            return R.drawable.status_pc;
        }
        return 0;
    }


}
