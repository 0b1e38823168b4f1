/*
 * Shows the user's groups as one list of three item types: a search row (10), collapsible section
 * titles (8) and group rows (9). setNewData sorts with ContactsSortUtil, so the entities' sort
 * keys decide where the titles and groups fall. A title's arrow is selected from isVisible, and a
 * group row hides its inner layout when isVisible is false, which lets a section fold without
 * removing items. Clicks on the search bar, the titles and the group rows are reported through
 * item-child click ids.
 */
package com.welrozo.im.module.contacts.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brameto.base.glide.GlideUtils;
import com.welrozo.contacts.utils.ContactsSortUtil;
import com.welrozo.im.module.contacts.data.GroupsInfoEntity;

import java.util.ArrayList;
import java.util.List;
import com.welrozo.im.sdk.communication.course.bean.contacts.type.UCSGroupType;

public class MyGroupsListAdapter extends BaseMultiItemQuickAdapter<GroupsInfoEntity, BaseViewHolder> {
    private ContactsSortUtil<GroupsInfoEntity> mContactsSortUtil = new ContactsSortUtil<>();

    public MyGroupsListAdapter(@Nullable List<GroupsInfoEntity> data) {
        super(data);
        // These codes must match what GroupsInfoEntity.getItemType returns, and convert switches
        // on the same three values.
        addItemType(10, R.layout.layout_session_list_search);
        addItemType(8, R.layout.adapter_item_group_title);
        addItemType(9, R.layout.adapter_item_my_groups);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupsInfoEntity item1) {
        // Any item type other than 8, 9 or 10 binds nothing.
        switch (item1.getItemType()) {
            case 8:
                groupTitle(helper, item1);
                break;
            case 9:
                groupItemContent(helper, item1);
                break;
            case 10:
                typeSearchItem(helper, item1);
                break;
        }
    }

    private void typeSearchItem(BaseViewHolder helper, GroupsInfoEntity item) {
        helper.addOnClickListener(R.id.mLayoutSessionListSearch);
    }

    private void groupTitle(BaseViewHolder helper, GroupsInfoEntity item1) {
        helper.addOnClickListener(R.id.ll_group_title);
        // Sort types 5 and 6 have their own titles; every other value gets the added-groups title.
        switch (item1.getGroupSortType()) {
            case 5:
                helper.setText(R.id.tv_group_title,R.string.org_group_type_name);
                break;
            case 6:
                helper.setText(R.id.tv_group_title,R.string.create_group_type_name);
                break;
            default:
                helper.setText(R.id.tv_group_title,R.string.add_group_type_name);
                break;
        }
        ImageView iv_group_arrow = helper.getView(R.id.iv_group_arrow);
        // The arrow's selected state follows isVisible, so it reflects whether the section's
        // groups are shown.
        iv_group_arrow.setSelected(item1.isVisible());
    }

    private void groupItemContent(BaseViewHolder helper, GroupsInfoEntity item1) {
        TextView tvGroupName = helper.getView(R.id.tv_group_name);
        tvGroupName.setText(item1.getName());
        ImageView groupTypeIcon = helper.getView(R.id.iv_group_type_icon);
        helper.addOnClickListener(R.id.ll_my_group);

        LinearLayout llGroup = helper.getView(R.id.ll_group);
        // The row is hidden rather than removed, so item positions stay the same when a section
        // folds.
        llGroup.setVisibility(item1.isVisible() ? View.VISIBLE : View.GONE);

        // Inner and department-managed groups share the internal tag and load the group avatar;
        // company-wide and department groups show fixed icons and ignore the avatar; any other
        // type shows no tag.
        switch (item1.getGroupType()) {
            case UCSGroupType.GROUP_TYPE_INNER://------------------------------------------------------------------讨论组
            case UCSGroupType.GROUP_TYPE_MDEPT:
                Drawable gtDrawable = groupTypeIcon.getResources().getDrawable(R.drawable.tag_internal);
                groupTypeIcon.setImageDrawable(gtDrawable);
                GlideUtils.loadCircleImage((ImageView) helper.getView(R.id.iv_group_head), item1.getAvatar(), R.drawable.face_group);
                break;
            case UCSGroupType.GROUP_TYPE_ALL://------------------------------------------------------------------企业群组
                Drawable otDrawable = groupTypeIcon.getResources().getDrawable(R.drawable.tag_org);
                groupTypeIcon.setImageDrawable(otDrawable);
                GlideUtils.loadCircleImage((ImageView) helper.getView(R.id.iv_group_head), R.drawable.icon_enter);
                break;
            case UCSGroupType.GROUP_TYPE_DEPT://------------------------------------------------------------------部门群组
                Drawable odDrawable = groupTypeIcon.getResources().getDrawable(R.drawable.tag_department);
                groupTypeIcon.setImageDrawable(odDrawable);
                GlideUtils.loadCircleImage((ImageView) helper.getView(R.id.iv_group_head), R.drawable.icon_depart);
                break;
            default:
                groupTypeIcon.setImageDrawable(null);
                GlideUtils.loadCircleImage((ImageView) helper.getView(R.id.iv_group_head), item1.getAvatar(), R.drawable.face_group);
                break;
        }
    }

    @Override
    public void setNewData(@Nullable List<GroupsInfoEntity> data) {
        // A null list becomes an empty one, so super.setNewData never receives null.
        if (data != null) {
            mContactsSortUtil.sortContacts(data);
        } else {
            data = new ArrayList<>();
        }

        super.setNewData(data);
    }
}
