/*
 * Binds chosen contacts or groups as rows with a name and a round avatar.
 */
package com.welrozo.im.module.contacts.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brameto.base.glide.GlideUtils;
import com.welrozo.im.module.contacts.data.ChooseContactsBean;

import java.util.List;

public class SelecteGroupAdapter extends BaseQuickAdapter<ChooseContactsBean, BaseViewHolder> {

    public SelecteGroupAdapter(@Nullable List<ChooseContactsBean> data) {
        super(R.layout.adapter_select_group,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseContactsBean  item) {
        helper.setText(R.id.tv_group_name, item.getName());
        // The placeholder comes from the item itself, so each item type can carry its own default
        // image.
        GlideUtils.loadCircleImage((ImageView) helper.getView(R.id.iv_group_head), item.getAvatar(), item.getDefaultAvatar());
    }
}
