/*
 * Lists the phone contacts chosen for adding, with name, number and avatar, and shows the
 * view_first marker on the first row only. The two-argument convert does nothing, so all binding
 * happens in the position-aware overload.
 */
package com.welrozo.im.module.contacts.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brameto.base.glide.GlideUtils;
import com.welrozo.im.module.contacts.data.ChoosePhoneContactBean;

import java.util.List;

public class ConfirmAddMemberAdapter extends BaseQuickAdapter<ChoosePhoneContactBean, BaseViewHolder> {
    public ConfirmAddMemberAdapter(@Nullable List<ChoosePhoneContactBean> data) {
        super(R.layout.adapter_confirm_add_member, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChoosePhoneContactBean item) {

    }

    @Override
    protected void convert(BaseViewHolder helper, final ChoosePhoneContactBean item, final int position) {
        super.convert(helper, item, position);
        View viewFirst = helper.getView(R.id.view_first);
        // The marker is explicitly hidden at every other position, so a recycled first row does
        // not keep it.
        if (position == 0){
            viewFirst.setVisibility(View.VISIBLE);
        }else {
            viewFirst.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_function_name, item.getContactName());
        helper.setText(R.id.tv_phone_num, item.getPhoneNumber());
        GlideUtils.loadCircleImage((ImageView) helper.getView(R.id.iv_function_icon), item.getContactFace(), R.drawable.improve_info_default_avatar);
        // Taps on ll_contact reach the adapter's item-child click listener rather than the
        // whole-row listener.
        helper.addOnClickListener(R.id.ll_contact);
    }
}
