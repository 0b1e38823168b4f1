/*
 * Multi-type adapter for the first page of a contact picker. It mixes four row kinds: enterprise
 * entries, department entries, recent contacts and a fixed header of shortcut blocks. convert()
 * dispatches on getItemType() to a helper for each kind. The contact and enterprise helpers read
 * the row position, and typeContacts() also reads the previous item in mData, to decide whether to
 * show a section title. The isMulti flag switches contact rows between checkbox selection and a
 * plain arrow.
 */
package com.welrozo.im.module.contacts.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brameto.base.glide.GlideUtils;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.UCSChat;
import com.welrozo.im.module.contacts.data.ChooseContactsBean;
import com.welrozo.im.module.contacts.data.ChooseContactsFixedItemBean;
import com.welrozo.im.module.contacts.data.ChooseEnterEntity;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSDepartmentInfo;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSUserEntersAndDeptsInfo;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSSessionType;

import java.util.List;

public class ChooseContactsFirstListAdapter extends BaseMultiItemQuickAdapter<ChooseEnterEntity, BaseViewHolder> {

    /**
     * Shared by every contact row; setMulti() changes it, and rows already on screen keep their
     * old look until they are rebound.
     */
    private boolean isMulti = false;
    public ChooseContactsFirstListAdapter(List<ChooseEnterEntity> data) {
        super(data);
        // Types 0 and 1 use the same layout, and the helpers below toggle its title and divider
        // views differently for each.
        addItemType(0, R.layout.adapter_item_first_enter);
        addItemType(1, R.layout.adapter_item_first_enter);
        addItemType(2, R.layout.adapter_select_from_recent);
        addItemType(3, R.layout.header_first_choose_contacts);
    }

    /**
     * Left empty because binding happens in the position-aware overload.
     */
    @Override
    protected void convert(BaseViewHolder helper, ChooseEnterEntity item) {

    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseEnterEntity item, int positon) {
        super.convert(helper, item, positon);
        // An item type outside 0 to 3 matches no case, so its row is left unbound.
        switch (item.getItemType()) {
            case 0:
                typeEnterItem(helper, item.getEnterInfo(), positon);
                break;
            case 1:
                typeDeptItem(helper, item.getDepartmentInfo(), positon);
                break;
            case 2:
                typeContacts(helper, item.getContactsBean(), positon);
                break;
            case 3:
                typeFixedItem(helper, item.getFixedItemBean());
                break;
        }
    }

    /**
     * Only the row at position 0 shows the organization title; any later enterprise row shows the
     * divider instead, which separates entries when there are several.
     */
    private void typeEnterItem(BaseViewHolder helper, UCSUserEntersAndDeptsInfo enter, int position) {
        View viewNewContact = helper.getView(R.id.view_new_contact);
        TextView tvEnter = helper.getView(R.id.tv_enter_title);
        if (position == 0) {
            tvEnter.setVisibility(View.VISIBLE);
            viewNewContact.setVisibility(View.GONE);
        } else {
            tvEnter.setVisibility(View.GONE);
            viewNewContact.setVisibility(View.VISIBLE);
        }
        // An empty image address is passed, so the icon_enter drawable is what appears.
        GlideUtils.loadCircleImage((ImageView) helper.getView(R.id.iv_item_head), "", R.drawable.icon_enter);
        helper.setText(R.id.tv_item_name, enter.getEnterName());
        helper.setText(R.id.tv_item_type, R.string.organization_title);

        helper.addOnClickListener(R.id.ll_item_view);
    }

    /**
     * Both the title and the divider are hidden every time, because the layout is shared with
     * enterprise rows and a recycled holder may still have them visible.
     */
    private void typeDeptItem(BaseViewHolder helper, UCSDepartmentInfo dept, int position) {
        View viewNewContact = helper.getView(R.id.view_new_contact);
        viewNewContact.setVisibility(View.GONE);
        TextView tvEnter = helper.getView(R.id.tv_enter_title);
        tvEnter.setVisibility(View.GONE);

        GlideUtils.loadCircleImage((ImageView) helper.getView(R.id.iv_item_head), "", R.drawable.icon_contact_subdepart);
        helper.setText(R.id.tv_item_name, dept.getDeptName());
        helper.setText(R.id.tv_item_type, R.string.my_department);

        helper.addOnClickListener(R.id.ll_item_view);
    }

    private void typeContacts(BaseViewHolder helper, ChooseContactsBean contact, int position) {
        TextView tvRecent = helper.getView(R.id.tv_recent_contacts);
        View viewNewContact = helper.getView(R.id.view_new_contact);
        // The recent-contacts title and divider appear only at the start of a run of type-2 rows.
        // For example, with [header, enterprise, contact, contact], position 2 follows type 0 and
        // shows the title, while position 3 follows type 2 and hides it.
        if (position > 0) {
            ChooseEnterEntity entity = mData.get(position - 1);
            if (entity.getItemType() != 2) {
                tvRecent.setVisibility(View.VISIBLE);
                viewNewContact.setVisibility(View.VISIBLE);
            } else {
                tvRecent.setVisibility(View.GONE);
                viewNewContact.setVisibility(View.GONE);
            }
        } else {
            tvRecent.setVisibility(View.VISIBLE);
            viewNewContact.setVisibility(View.VISIBLE);
        }

        CheckBox checkBox = helper.getView(io.dcloud.R.id.checkbox);
        ImageView ivArrow = helper.getView(R.id.iv_arrow_right);
        TextView tvUserSign = helper.getView(R.id.tv_user_sign);
        if (isMulti) {
            checkBox.setVisibility(View.VISIBLE);
            ivArrow.setVisibility(View.GONE);

            // Required wins over disabled: a required contact is checked and locked, a disabled
            // one is unchecked and locked, and only the rest follow isClickSelected().
            if (contact.isRequired()) {
                checkBox.setChecked(true);
                checkBox.setEnabled(false);
            } else if (contact.isDisabled()){
                checkBox.setChecked(false);
                checkBox.setEnabled(false);
            } else {
                checkBox.setEnabled(true);
                checkBox.setChecked(contact.isClickSelected());
            }
        } else {
            checkBox.setVisibility(View.GONE);
            ivArrow.setVisibility(View.VISIBLE);
        }

        // Group sessions pass their avatar and default drawable straight through, with no
        // fallback.
        if (contact.getSessionType() == UCSSessionType.GROUP) { //群
            GlideUtils.loadCircleImage((ImageView) helper.getView(R.id.iv_user_face), contact.getAvatar(), contact.getDefaultAvatar());
        } else {
            // A default avatar value of 0 means none is set, so face_male is used instead.
            int defFace = R.drawable.face_male;
            if (contact.getDefaultAvatar() != 0) {
                defFace = contact.getDefaultAvatar();
            }
            String uri = "";
            // When the avatar is empty, the contact's name is passed as the load string instead.
            if (!SDTextUtil.isEmpty(contact.getAvatar())) {
                uri = contact.getAvatar();
            } else {
                uri = contact.getName();
            }
            // The row for the current user always clears the address, so it shows only the default
            // face.
            if (contact.getUserIdInt() == UCSChat.getUid()) {
                uri = "";
            }
            GlideUtils.loadCircleImage((ImageView) helper.getView(R.id.iv_user_face), uri, defFace);
        }

        helper.setText(R.id.tv_user_name, contact.getName());

        // The label line is hidden rather than left blank when there is no label, so the row
        // collapses.
        if (!SDTextUtil.isEmpty(contact.getPersonLabel())) {
            tvUserSign.setVisibility(View.VISIBLE);
            tvUserSign.setText(contact.getPersonLabel());
        } else {
            tvUserSign.setVisibility(View.GONE);
        }

        helper.addOnClickListener(R.id.ll_recent_contact_item);
    }

    /**
     * Each block's visibility is set from the bean's flags on every bind. The mobile and meeting
     * blocks share one flag, so they always appear or hide together.
     */
    private void typeFixedItem(BaseViewHolder helper, ChooseContactsFixedItemBean fixed) {
        LinearLayout llGroup = helper.getView(R.id.ll_group_block);
        LinearLayout llFriend = helper.getView(R.id.ll_friend_block);
        LinearLayout llMobile = helper.getView(R.id.ll_mobile_block);
        LinearLayout llMeeting = helper.getView(R.id.ll_meeting_block);

        if (fixed.isShowFriendItem()) {
            llFriend.setVisibility(View.VISIBLE);
        } else {
            llFriend.setVisibility(View.GONE);
        }

        if (fixed.isShowMobilContact()) {
            llMobile.setVisibility(View.VISIBLE);
            llMeeting.setVisibility(View.VISIBLE);
        } else {
            llMobile.setVisibility(View.GONE);
            llMeeting.setVisibility(View.GONE);
        }

        if (fixed.isShowGroupItem()) {
            llGroup.setVisibility(View.VISIBLE);
        } else {
            llGroup.setVisibility(View.GONE);
        }

        // All five click targets are registered even when their blocks are hidden; ll_manual_input
        // is never hidden here.
        helper.addOnClickListener(R.id.ll_my_friend);
        helper.addOnClickListener(R.id.ll_my_group);
        helper.addOnClickListener(R.id.ll_mobile_phone);
        helper.addOnClickListener(R.id.ll_meeting_history);
        helper.addOnClickListener(R.id.ll_manual_input);
    }

    /**
     * Does not refresh the list by itself; the caller must notify the adapter for visible rows to
     * change mode.
     */
    public void setMulti(boolean multi) {
        isMulti = multi;
    }
}
