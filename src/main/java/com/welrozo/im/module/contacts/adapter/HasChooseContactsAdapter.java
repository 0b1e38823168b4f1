/*
 * Shows each chosen phone contact as a round avatar only, loading getContactFace through
 * GlideUtils with a default avatar placeholder; no text or click handlers are bound.
 */
package com.welrozo.im.module.contacts.adapter;

import android.widget.ImageView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brameto.base.glide.GlideUtils;
import com.welrozo.im.module.contacts.data.ChoosePhoneContactBean;

import java.util.List;

public class HasChooseContactsAdapter extends BaseQuickAdapter<ChoosePhoneContactBean, BaseViewHolder> {
    public HasChooseContactsAdapter(List<ChoosePhoneContactBean> data){
        super(R.layout.adapter_has_choose_contact,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ChoosePhoneContactBean item) {
        GlideUtils.loadCircleImage((ImageView) helper.getView(R.id.iv_contacts_head), item.getContactFace(), R.drawable.improve_info_default_avatar);
    }

}
