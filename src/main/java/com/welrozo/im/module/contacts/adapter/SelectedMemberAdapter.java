/*
 * Binds a mixed list of selected items, using the item type to pick what each row shows. Type 0 is
 * a department, type 1 is a user and type 2 is a phone contact. Types 1 and 2 share one layout.
 * All binding happens in the overload that receives the position, and each row type reports taps
 * on its delete button.
 */
package com.welrozo.im.module.contacts.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brameto.base.glide.GlideUtils;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.module.contacts.data.ChooseContactsBean;
import com.welrozo.im.module.contacts.data.ChoosePhoneContactBean;
import com.welrozo.im.module.contacts.data.SelectedDeptAndUserEntity;

import java.util.List;

/**
 * 选择群成员适配器
 */
public class SelectedMemberAdapter extends BaseMultiItemQuickAdapter<SelectedDeptAndUserEntity, BaseViewHolder> {

    public SelectedMemberAdapter(@Nullable List<SelectedDeptAndUserEntity> data) {
        super(data);
        // These numbers must match the values returned by getItemType, or the row gets no
        // registered layout.
        addItemType(0, R.layout.adapter_selected_dept);
        addItemType(1, R.layout.adapter_selected_member);
        addItemType(2, R.layout.adapter_selected_member);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectedDeptAndUserEntity item, int position) {
        super.convert(helper, item, position);
        // An item type other than 0, 1 or 2 falls through the switch, so its row is left unbound.
        switch (item.getItemType()){
            case 0:
                helper.setText(R.id.tv_member_name, item.getDepartmentInfo().getName());
                helper.addOnClickListener(R.id.iv_delete_selected);
                break;

            case 1:
                // The spacer shows only on a user row whose previous row is not a user. For [dept,
                // user, user], only position 1 shows it, and a user at position 0 never does.
                View viewEmpty = helper.getView(R.id.first_empty);
                viewEmpty.setVisibility(View.GONE);
                if(position > 0){
                    if(mData.get(position - 1).getItemType() != 1){
                        viewEmpty.setVisibility(View.VISIBLE);
                    }
                }
                ChooseContactsBean userInfo = item.getUserInfo();
                helper.setText(R.id.tv_member_name, userInfo.getName());
                //如果头像为空，显示名字首字母
                String faceUrl = !SDTextUtil.isEmpty(userInfo.getAvatar()) ? userInfo.getAvatar() : userInfo.getName();
                GlideUtils.loadCircleImage((ImageView) helper.getView(R.id.iv_member_face), faceUrl, R.drawable.face_male);
                helper.addOnClickListener(R.id.iv_delete_selected);
                break;

            case 2:
                // The spacer is hidden explicitly because this layout is shared with type 1, which
                // may have shown it on a reused row.
                helper.getView(R.id.first_empty).setVisibility(View.GONE);
                ChoosePhoneContactBean mobileInfo = item.getMobileInfo();
                helper.setText(R.id.tv_member_name, mobileInfo.getContactName());
                GlideUtils.loadCircleImage((ImageView) helper.getView(R.id.iv_member_face), mobileInfo.getContactFace(), R.drawable.improve_info_default_avatar);

                helper.addOnClickListener(R.id.iv_delete_selected);
                break;
        }
    }

    /**
     * Binding happens in the overload that also takes the position, so this one stays empty.
     */
    @Override
    protected void convert(BaseViewHolder helper, SelectedDeptAndUserEntity item) {

    }
}
