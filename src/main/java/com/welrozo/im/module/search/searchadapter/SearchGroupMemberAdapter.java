/*
 * Binds group members found by search into rows with avatar, nickname and personal signature, plus
 * a selection checkbox when multi-select is on. The current user's row is locked in the checked
 * state, while other rows mirror the bean's click-selected flag.
 */
package com.welrozo.im.module.search.searchadapter;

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
import com.welrozo.im.UCSChat;
import com.welrozo.im.module.contacts.bean.ChooseGroupMemberBean;

import java.util.List;

public class SearchGroupMemberAdapter extends BaseQuickAdapter<ChooseGroupMemberBean, BaseViewHolder> {

    public boolean isMulti() {
        return isMulti;
    }
    public void setMulti(boolean multi) {
        isMulti = multi;
    }

    /**
     * setMulti only changes this flag; rows already bound keep their checkbox visibility until the
     * adapter is refreshed.
     */
    private boolean isMulti =false;
    public SearchGroupMemberAdapter(@Nullable List<ChooseGroupMemberBean> data) {
        super(R.layout.adapter_search_group_member, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseGroupMemberBean item) {

        ImageView iv_search_icon = helper.getView(R.id.iv_search_icon);
        CheckBox checkBox = helper.getView(io.dcloud.R.id.checkbox);
        // An empty avatar makes the nickname the image source, with face_male as the placeholder.
        GlideUtils.loadCircleImage(iv_search_icon, !SDTextUtil.isEmpty(item.getAvatar()) ? item.getAvatar() : item.getNickName(), R.drawable.face_male);
        TextView tv_search_content = helper.getView(R.id.tv_search_content);
        // Visibility is set in both branches so a recycled row does not keep a previous member's
        // signature state.
        if (!SDTextUtil.isEmpty(item.getPersonalSign())) {
            tv_search_content.setVisibility(View.VISIBLE);
            tv_search_content.setText(item.getPersonalSign());
        } else {
            tv_search_content.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_search_name, item.getNickName());

        if (isMulti) {
            checkBox.setVisibility(View.VISIBLE);
            // The current user is always selected and cannot be unchecked
            if (item.getUserNumber()== UCSChat.getUid()) {
                checkBox.setChecked(true);
                checkBox.setEnabled(false);
            } else {
                // Re-enabled here because a recycled holder may have been locked for the current
                // user's row.
                checkBox.setEnabled(true);
                checkBox.setChecked(item.isClickSelected());
            }
        } else {
            checkBox.setVisibility(View.GONE);
        }
    }
}
