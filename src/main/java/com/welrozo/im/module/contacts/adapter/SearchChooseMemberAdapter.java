/*
 * Binds group members in a searchable pick list. Each row's checkbox depends on the member's
 * identity and on two flags the caller sets: isOwner and isChooseWhite. Setting a flag only
 * changes rows bound afterwards. Each row also shows an avatar, a name, and a signature line when
 * one exists.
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
import com.welrozo.im.module.contacts.bean.ChooseGroupMemberBean;

import java.util.List;

public class SearchChooseMemberAdapter extends BaseQuickAdapter<ChooseGroupMemberBean,BaseViewHolder>{

    private boolean isOwner = false;
    private boolean isChooseWhite = false;
    public SearchChooseMemberAdapter(@Nullable List<ChooseGroupMemberBean> data) {
        super(R.layout.adapter_choose_search_member, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseGroupMemberBean item) {
        CheckBox cb = helper.getView(io.dcloud.R.id.checkbox);
        // Identity 1 is selectable only when isOwner is true and isChooseWhite is false, and any
        // identity other than 1 or 2 is always selectable. For example, identity 1 with an owner
        // and isChooseWhite false stays selectable, while the same member with isChooseWhite true
        // is blocked.
        boolean isNoSelect = false;
        if (item.getMemberIdentity() == 2) { //群主不可选
            isNoSelect = true;
        } else if (item.getMemberIdentity() == 1) {
            if (isChooseWhite || !isOwner) {
                isNoSelect = true;
            } else {
                isNoSelect = false;
            }
        }
        // A blocked row is disabled and drawn unchecked.
        if (isNoSelect) {
            cb.setBackground(cb.getContext().getResources().getDrawable(R.drawable.checkbox_no_check));
            cb.setEnabled(false);
            cb.setChecked(false);
        } else {
            cb.setBackground(cb.getContext().getResources().getDrawable(R.drawable.btn_choose_member_check_bg));
            // A selectable row whose item is not enabled is drawn checked and locked. Enabled
            // items mirror their isClickSelected state.
            if(!item.isEnable()){
                cb.setEnabled(false);
                cb.setChecked(true);
            } else {
                cb.setEnabled(true);
                cb.setChecked(item.isClickSelected());
            }
        }
        // When the avatar is empty, the nickname is passed to the loader in its place.
        GlideUtils.loadCircleImage((ImageView) helper.getView(R.id.iv_search_icon), !SDTextUtil.isEmpty(item.getAvatar()) ? item.getAvatar() : item.getNickName(), R.drawable.face_male);
        TextView tvSearchContent = helper.getView(R.id.tv_search_content);
        // The signature line is hidden when empty, so reused rows do not show an earlier
        // signature.
        if(!SDTextUtil.isEmpty(item.getPersonalSign())){
            tvSearchContent.setVisibility(View.VISIBLE);
            tvSearchContent.setText(item.getPersonalSign());
        } else {
            tvSearchContent.setVisibility(View.GONE);
        }


        helper.setText(R.id.tv_search_name, item.getNickName());
    }

    public boolean isOwner() {
        return isOwner;
    }

    /**
     * The flag is read on each bind, so the caller must refresh the list after changing it.
     */
    public void setOwner(boolean owner) {
        isOwner = owner;
    }

    public boolean isChooseWhite() {
        return isChooseWhite;
    }

    public void setChooseWhite(boolean chooseWhite) {
        isChooseWhite = chooseWhite;
    }
}
