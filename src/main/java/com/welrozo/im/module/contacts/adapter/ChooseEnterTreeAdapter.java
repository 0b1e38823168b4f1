/*
 * Multi-type adapter for browsing an enterprise tree in a picker, with department rows (type 0)
 * and member rows (type 1). convert() dispatches by type. Each helper checks the previous item in
 * mData to decide whether to show the top divider, so a divider starts each run of one kind.
 * isMulti switches departments between a checkbox layout and a single-select layout, and shows or
 * hides the member checkbox.
 */
package com.welrozo.im.module.contacts.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brameto.base.glide.GlideUtils;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.module.contacts.data.ChooseEnterTreeEntity;
import com.welrozo.im.sdk.communication.course.bean.account.response.user.UCSUserPublicInfo;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSDepartmentInfo;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSDeptMemberTreeInfo;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSEnterUserInfo;

import java.util.List;

public class ChooseEnterTreeAdapter extends BaseMultiItemQuickAdapter<ChooseEnterTreeEntity, BaseViewHolder> {

    /**
     * Read during each bind; isMulti() and setMulti() expose it, and changing it affects only rows
     * bound afterward.
     */
    private boolean isMulti = false;
    public ChooseEnterTreeAdapter(List<ChooseEnterTreeEntity> data) {
        super(data);
        addItemType(0, R.layout.adapter_choose_department);
        addItemType(1, R.layout.adapter_choose_from_enter);
    }

    /**
     * Left empty because binding happens in the position-aware overload.
     */
    @Override
    protected void convert(BaseViewHolder helper, ChooseEnterTreeEntity item) {

    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseEnterTreeEntity item, int positon) {
        super.convert(helper, item, positon);
        switch (item.getItemType()) {
            case 0:
                typeDeptItem(helper, item, positon);
                break;
            case 1:
                typeContactItem(helper, item, positon);
                break;
        }
    }

    private void typeDeptItem(BaseViewHolder helper, ChooseEnterTreeEntity item, int position) {
        LinearLayout llMulit = helper.getView(R.id.ll_multi_select);
        LinearLayout llSingle = helper.getView(R.id.ll_single_select);

        UCSDepartmentInfo dept = item.getDepartmentInfo();

        View firstEmpty = helper.getView(R.id.first_empty);
        // The divider is reset to hidden first because holders are reused, and the checks below
        // only ever turn it on.
        firstEmpty.setVisibility(View.GONE);
        // 分界线，通讯录类型dept和user只需要顶部分割一行即可，因此只判断是否显示顶部分割线
        if (position == 0) { // 第一个Dept，顶部显示分割线
            firstEmpty.setVisibility(View.VISIBLE);
        } else {
            ChooseEnterTreeEntity preEntity = mData.get(position - 1);
            if (preEntity.getItemType() != 0) { // 上一个不是dept类型，顶部显示分割线
                firstEmpty.setVisibility(View.VISIBLE);
            }
        }

        if (isMulti) {
            llMulit.setVisibility(View.VISIBLE);
            llSingle.setVisibility(View.GONE);

            CheckBox checkBox = helper.getView(io.dcloud.R.id.checkbox);
            ImageView imageView = helper.getView(R.id.iv_unfold);
            // Required is checked before disabled, so a required department stays checked and
            // locked even if it is also marked disabled; in both locked cases the unfold arrow is
            // disabled too.
            if (item.isRequired()) {
                checkBox.setChecked(true);
                checkBox.setEnabled(false);
                imageView.setEnabled(false);
            } else if (item.isDisabled()) {
                checkBox.setChecked(false);
                checkBox.setEnabled(false);
                imageView.setEnabled(false);
            } else {
                checkBox.setEnabled(true);
                checkBox.setChecked(item.isClickSelected());
                // The arrow is enabled only while the department is unselected. For example,
                // isClickSelected() true gives a checked box and a disabled arrow.
                imageView.setEnabled(!item.isClickSelected());
            }

            // Adds the member count in parentheses, e.g. name Sales with 12 users reads
            // "Sales(12)"; each layout writes to its own TextView.
            helper.setText(R.id.tv_department_name, dept.getDeptName() + "(" + dept.getUsersCount() + ")");
        } else {
            llMulit.setVisibility(View.GONE);
            llSingle.setVisibility(View.VISIBLE);

            helper.setText(R.id.tv_department_name_single, dept.getDeptName() + "(" + dept.getUsersCount() + ")");
        }

        // All three click targets are registered in both modes, including views hidden in the
        // current one.
        helper.addOnClickListener(R.id.iv_unfold);
        helper.addOnClickListener(R.id.ll_item_view);
        helper.addOnClickListener(R.id.ll_single_select);
    }

    private void typeContactItem(BaseViewHolder helper, ChooseEnterTreeEntity item, int position) {
        UCSDeptMemberTreeInfo user = item.getUserInfo();
        View viewNewCantact = helper.getView(R.id.view_new_contact);
        // Hidden first for the same reason as in typeDeptItem: only the checks further down make
        // the divider visible.
        viewNewCantact.setVisibility(View.GONE);

        CheckBox checkBox = helper.getView(io.dcloud.R.id.checkbox);
        if (isMulti) {
            checkBox.setVisibility(View.VISIBLE);

            // Same order as the department rows: required means checked and locked, disabled means
            // unchecked and locked, otherwise the box follows isClickSelected().
            if (item.isRequired()) {
                checkBox.setChecked(true);
                checkBox.setEnabled(false);
            } else if (item.isDisabled()){
                checkBox.setChecked(false);
                checkBox.setEnabled(false);
            } else {
                checkBox.setEnabled(true);
                checkBox.setChecked(item.isClickSelected());
            }
        } else {
            checkBox.setVisibility(View.GONE);
        }

        // 分界线，通讯录类型dept和user只需要顶部分割一行即可，因此只判断是否显示顶部分割线
        if (position == 0) { // 第一个，顶部分割线需要显示
            viewNewCantact.setVisibility(View.VISIBLE);
        } else {
            ChooseEnterTreeEntity preEntity = mData.get(position - 1);
            if (preEntity.getItemType() != 1) { // 上一个不是contact类型，顶部分割线需要显示
                viewNewCantact.setVisibility(View.VISIBLE);
            }
        }

        UCSEnterUserInfo enterUser = user.getEnterUserInfo();
        // The name is written only when enterprise user info is present; without it the TextView
        // is not touched.
        if (enterUser != null) {
            helper.setText(R.id.tv_user_name, enterUser.getRealName());
        }
        UCSUserPublicInfo userPublicInfo = user.getUserPublicInfo();
        if (userPublicInfo != null) {
            String avatar = "";
            // Falls back to the nickname as the load string when the avatar is empty; if there is
            // no public info at all, no image load is started.
            if (!SDTextUtil.isEmpty(userPublicInfo.getAvatar())) {
                avatar = userPublicInfo.getAvatar();
            } else {
                avatar = userPublicInfo.getNickName();
            }
            GlideUtils.loadCircleImage((ImageView) helper.getView(R.id.iv_user_face), avatar, R.drawable.face_male);
        }
        helper.addOnClickListener(R.id.ll_recent_contact_item);
    }

    public boolean isMulti() {
        return isMulti;
    }

    public void setMulti(boolean multi) {
        isMulti = multi;
    }
}
