/*
 * Binds group members in a list used to pick members for allow or forbid settings. Each row shows
 * an avatar, a display name and a checkbox. The checkbox follows the member's identity and the
 * isOwner and isChooseWhite flags the caller sets. The rules match those in
 * SearchChooseMemberAdapter.
 */
package com.welrozo.im.module.contacts.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.ImageView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brameto.base.glide.GlideUtils;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.module.contacts.bean.ChooseGroupMemberBean;

import java.util.List;

public class SelectAllowForbiddenMemberAdapter extends BaseQuickAdapter<ChooseGroupMemberBean,BaseViewHolder>{

    private boolean isOwner = false;
    private boolean isChooseWhite = false;
    public SelectAllowForbiddenMemberAdapter(@Nullable List<ChooseGroupMemberBean> data) {
        super(R.layout.adapter_select_allow_forbidden, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseGroupMemberBean item) {
        CheckBox cb = helper.getView(io.dcloud.R.id.checkbox);

        // When there is no avatar, the display name is passed to the loader in its place.
        String faceUrl = !SDTextUtil.isEmpty(item.getAvatar()) ? item.getAvatar() : item.getMemberShowName();

        GlideUtils.loadCircleImage((ImageView) helper.getView(R.id.iv_user_face), faceUrl, R.drawable.face_male);
        helper.setText(R.id.tv_user_name, item.getMemberShowName());

        // Identity 2 is always blocked. Identity 1 is blocked when isChooseWhite is true or the
        // viewer is not the owner. Any other identity is selectable.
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
        // A blocked row gets the no-check background, is disabled and is drawn unchecked.
        if (isNoSelect) {
            cb.setBackground(cb.getContext().getResources().getDrawable(R.drawable.checkbox_no_check));
            cb.setEnabled(false);
            cb.setChecked(false);
        } else {
            cb.setBackground(cb.getContext().getResources().getDrawable(R.drawable.btn_choose_member_check_bg));
            // A selectable row whose item is not enabled is drawn checked and locked. Otherwise it
            // reflects isClickSelected.
            if(!item.isEnable()){
                cb.setEnabled(false);
                cb.setChecked(true);
            } else {
                cb.setEnabled(true);
                cb.setChecked(item.isClickSelected());
            }
        }
    }

    public boolean isOwner() {
        return isOwner;
    }

    /**
     * Both setters only store the flag, so rows change when they are bound again.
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
