/*
 * Binds selectable contacts to adapter_select_from_recent rows, shown either as tappable rows with
 * an arrow or, after setMulti(true), as checkbox rows. In multi mode a required contact is checked
 * and locked, a disabled one is unchecked and locked, and the rest follow isClickSelected. The
 * avatar falls back to the name when no avatar is set, and the label line appears only when the
 * contact has one.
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
import com.welrozo.im.module.contacts.data.ChooseContactsBean;

import java.util.List;

public class ChooseFriendContactAdapter extends BaseQuickAdapter<ChooseContactsBean, BaseViewHolder>{

    /**
     * Read on every bind. setMulti only assigns it, so visible rows change only after the caller
     * refreshes the adapter.
     */
    private boolean isMulti = false;

    public ChooseFriendContactAdapter(@Nullable List<ChooseContactsBean> data) {
        super(R.layout.adapter_select_from_recent, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChooseContactsBean item) {
        CheckBox checkBox = (CheckBox) holder.getView(io.dcloud.R.id.checkbox);
        TextView tvRecent = (TextView) holder.getView(R.id.tv_recent_contacts);
        tvRecent.setVisibility(View.GONE);
        ImageView ivArrow = (ImageView)holder.getView(R.id.iv_arrow_right);
        TextView tvSign = (TextView) holder.getView(R.id.tv_user_sign);

        if (isMulti) {
            checkBox.setVisibility(View.VISIBLE);
            ivArrow.setVisibility(View.GONE);
            // Required takes precedence over disabled when a contact has both flags.
            if (item.isRequired()){
                checkBox.setChecked(true);
                checkBox.setEnabled(false);
            }else if (item.isDisabled()){
                checkBox.setChecked(false);
                checkBox.setEnabled(false);
            }else {
                // Enabling again explicitly matters because a recycled row may still be locked
                // from a required or disabled contact.
                checkBox.setEnabled(true);
                checkBox.setChecked(item.isClickSelected());
            }
        } else {
            checkBox.setVisibility(View.GONE);
            ivArrow.setVisibility(View.VISIBLE);
        }

        String userFace = item.getAvatar();
        if (SDTextUtil.isEmpty(userFace)){
            userFace = item.getName();
        }
        GlideUtils.loadCircleImage((ImageView) holder.getView(R.id.iv_user_face), userFace, R.drawable.face_male);
        holder.setText(R.id.tv_user_name, item.getName());

        if (!SDTextUtil.isEmpty(item.getPersonLabel())){
            tvSign.setVisibility(View.VISIBLE);
            tvSign.setText(item.getPersonLabel());
        }else {
            tvSign.setVisibility(View.GONE);
        }
    }

    /**
     * Does not notify the adapter; the caller must refresh the rows for the change to show.
     */
    public void setMulti(boolean isMulti) {
        this.isMulti = isMulti;
    }

}
