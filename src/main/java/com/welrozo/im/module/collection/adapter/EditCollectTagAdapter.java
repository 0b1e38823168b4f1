/*
 * Binds a list of tags for editing: each row shows a tag name, and the bean's selected flag drives
 * the text view's selected look.
 */
package com.welrozo.im.module.collection.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class EditCollectTagAdapter extends BaseQuickAdapter<EditCollectTagBean, BaseViewHolder> {
    public EditCollectTagAdapter(@LayoutRes int layoutResId, @Nullable List<EditCollectTagBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper,EditCollectTagBean item) {
        TextView textView = helper.getView(R.id.tv_tag_name);
        // The selected state is reapplied on each bind, so a changed flag shows only after that
        // row is rebound.
        textView.setSelected(item.isSelect());
        textView.setText(item.getTagName());
    }
}
