/*
 * Builds the enterprise contacts landing list from one entity type carrying three kinds of rows:
 * enterprises, the user's departments and recent contacts. The position-aware convert dispatches
 * on item type to one binder per kind. Each binder resets the shared row views (separator, group
 * heading, subtitle, right-side icon) because holders are reused. Group headings depend on order:
 * the organization heading appears only at position 0, and the recent-contacts heading at the
 * first recent contact after an entry without one. Recent contacts get an online-status icon from
 * the shared user-status cache.
 */
package com.welrozo.im.module.contacts.adapter;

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
import com.welrozo.im.module.contacts.data.EnterPriseContactDeptListBean;
import com.welrozo.im.module.contacts.data.EnterpriseContactsListEntity;
import com.welrozo.im.sdk.communication.course.bean.account.response.status.UCSUserStatus;
import com.welrozo.im.sdk.communication.course.bean.account.response.user.UCSUserPublicInfo;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSUserEntersAndDeptsInfo;
import com.welrozo.im.utils.CustomVersionUtil;

import java.util.List;

/**
 * 企业通讯录列表适配器类
 */
public class EnterpriseContactsListAdapter extends BaseQuickAdapter<EnterpriseContactsListEntity, BaseViewHolder> {


    public EnterpriseContactsListAdapter(List<EnterpriseContactsListEntity> data) {
        super(R.layout.adapter_item_contact, data);
    }

    /**
     * Left empty; binding happens in the overload that receives the position.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, EnterpriseContactsListEntity item) {
    }


    /**
     * 类型不同显示不同的界面
     *
     * @param helper
     * @param item
     * @param position
     */
    @Override
    protected void convert(BaseViewHolder helper, EnterpriseContactsListEntity item, int position) {
        super.convert(helper, item, position);

        // Type 0 binds enterprise info, 1 department info and 2 a recent contact's public info;
        // other types leave the row unchanged.
        switch (item.getItemType()) {
            case 0: // 企业
                typeEnterItem(helper, item.getEnterInfo(), position);
                break;
            case 1: // 部门
                typeDeptItem(helper,item.getDepartmentInfo(), position);
                break;
            case 2: // 最近联系人
                typeContactItem(helper, item.getRecentContacts(), position);
                break;
            default:
                break;
        }
    }

    /**
     * 类型 企业
     */
    private void typeEnterItem(BaseViewHolder helper, UCSUserEntersAndDeptsInfo enterInfo, int position) {
        View newContact = helper.getView(R.id.view_new_contact);
        TextView tvFirstContacts = helper.getView(R.id.tv_first_contacts);
        TextView tvSubtitle = helper.getView(R.id.tv_subtitle);
        TextView tvIcon = helper.getView(R.id.tv_change_icon);
        // Enterprise rows always show the separator and subtitle; the group heading shows only at
        // position 0, so an enterprise lower in the list gets none.
        tvSubtitle.setVisibility(View.VISIBLE);
        newContact.setVisibility(View.VISIBLE);
        tvFirstContacts.setVisibility(View.GONE);
        if (position == 0) {
            tvFirstContacts.setText(R.string.new_contact_item_organization_communication);
            tvFirstContacts.setVisibility(View.VISIBLE);
        }
        // The manager label replaces the arrow only when the feature switch is on and the
        // enterprise's user number equals the current uid; passing 0 for every drawable slot
        // removes the arrow.
        if (CustomVersionUtil.isShowEnterManager() && enterInfo.getUserNumber() == UCSChat.getUid()) {
            tvIcon.setText(mContext.getString(R.string.manager_empty));
            tvIcon.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            tvIcon.setText("");
            tvIcon.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.userinfo_arrow_right, 0);
        }

        GlideUtils.loadCircleImage(helper.getView(R.id.iv_head),
                "", R.drawable.icon_enter);

        helper.setText(R.id.tv_title, enterInfo.getEnterName());// 组织名称
        tvSubtitle.setText(R.string.organization_title);
        helper.addOnClickListener(R.id.ll_item_view);
        helper.addOnClickListener(R.id.tv_change_icon);
    }

    /**
     * 类型 部门
     * @param helper
     * @param deptInfo
     * @param position
     */
    private void typeDeptItem(BaseViewHolder helper, EnterPriseContactDeptListBean deptInfo, int position) {
        View newContact = helper.getView(R.id.view_new_contact);
        TextView tvFirstContacts = helper.getView(R.id.tv_first_contacts);
        TextView tvSubtitle = helper.getView(R.id.tv_subtitle);
        TextView tvIcon = helper.getView(R.id.tv_change_icon);

        // Department rows clear any manager label a reused enterprise row left and show the arrow
        // instead.
        tvIcon.setText("");
        tvIcon.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.userinfo_arrow_right, 0);
        tvSubtitle.setVisibility(View.VISIBLE);
        newContact.setVisibility(View.GONE);
        tvFirstContacts.setVisibility(View.GONE);
        GlideUtils.loadCircleImage(helper.getView(R.id.iv_head),
                "", R.drawable.icon_contact_subdepart);

        helper.setText(R.id.tv_title, deptInfo.getDeptName());
        // The subtitle tells common departments apart from the user's own departments.
        if (deptInfo.isCommonDept()) {  // 常用部门
            tvSubtitle.setText(R.string.department_of_commonly_used);
        } else {
            tvSubtitle.setText(R.string.my_department);
        }
        helper.addOnClickListener(R.id.ll_item_view);
        helper.addOnClickListener(R.id.tv_change_icon);
    }

    /**
     * 类型 最近联系人
     *
     * @param helper
     * @param contactInfo
     * @param position
     */
    private void typeContactItem(BaseViewHolder helper, UCSUserPublicInfo contactInfo, int position) {
        View newContact = helper.getView(R.id.view_new_contact);
        TextView tvFirstContacts = helper.getView(R.id.tv_first_contacts);
        TextView tvSubtitle = helper.getView(R.id.tv_subtitle);
        TextView tvIcon = helper.getView(R.id.tv_change_icon);
        tvIcon.setText("");
        // A 0 from getUserStatue removes the right-hand drawable, so only a recognised device type
        // shows an icon.
        tvIcon.setCompoundDrawablesWithIntrinsicBounds(0, 0, getUserStatue(contactInfo.getUserNumber()), 0);
        tvSubtitle.setVisibility(View.GONE);
        newContact.setVisibility(View.GONE);
        // 第一个最近联系人前显示分组标题
        tvFirstContacts.setVisibility(View.GONE);
        // The heading and separator appear at position 0 or when the previous entry's recent
        // contact is null; e.g. for entries whose recent contact is [null, null, set, set] they
        // show at position 2 only.
        if (position == 0) {
            newContact.setVisibility(View.VISIBLE);
            tvFirstContacts.setVisibility(View.VISIBLE);
            tvFirstContacts.setText(R.string.new_contact_item_recent_contacts);
        } else {
            if (mData.get(position - 1).getRecentContacts()==null) {
                newContact.setVisibility(View.VISIBLE);
                tvFirstContacts.setVisibility(View.VISIBLE);
                tvFirstContacts.setText(R.string.new_contact_item_recent_contacts);
            }
        }
        GlideUtils.loadCircleImage(helper.getView(R.id.iv_head),
                SDTextUtil.isEmpty(contactInfo.getAvatar()) ? contactInfo.getNickName() : contactInfo.getAvatar(), R.drawable.face_male);

        helper.setText(R.id.tv_title, contactInfo.getNickName());
        // The subtitle was hidden above and reappears only for a non-empty personal signature.
        if (!SDTextUtil.isEmpty(contactInfo.getPersonalSignature())) {
            tvSubtitle.setVisibility(View.VISIBLE);
            tvSubtitle.setText(contactInfo.getPersonalSignature());
        }
        helper.addOnClickListener(R.id.ll_item_view);
        helper.addOnClickListener(R.id.tv_change_icon);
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
