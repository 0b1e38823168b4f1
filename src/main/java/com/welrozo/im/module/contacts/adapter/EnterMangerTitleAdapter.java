/*
 * Binds the breadcrumb bar of the enterprise management screen, one entry per level from the
 * enterprise down to the current department.
 */
package com.welrozo.im.module.contacts.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrozo.im.module.contacts.data.DeparmentTreeTitleEntity;

import java.util.List;

/**
 * 企业管理标题栏列表适配器类
 */
public class EnterMangerTitleAdapter extends BaseQuickAdapter<DeparmentTreeTitleEntity, BaseViewHolder> {

    public EnterMangerTitleAdapter(List<DeparmentTreeTitleEntity> data) {
        super(R.layout.adapter_item_dept_title, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeparmentTreeTitleEntity item) {

    }

    @Override
    protected void convert(BaseViewHolder helper, DeparmentTreeTitleEntity item, int position) {
        super.convert(helper, item, position);
        ImageView imgArrow = helper.getView(R.id.img_arrow);
        TextView tvTitle = helper.getView(R.id.text_title);
        // Every entry after the first gets a leading arrow.
        if (position == 0) {
            imgArrow.setVisibility(View.GONE);
        } else {
            imgArrow.setVisibility(View.VISIBLE);
        }

        // The last entry is always disabled, including in a single-entry path where it is also the
        // first.
        if (position == mData.size() - 1) {
            tvTitle.setEnabled(false);
        } else {
            tvTitle.setEnabled(true);
        }
        // Type 1 shows the enterprise name and 2 the department name; there is no type 0 branch
        // here, so other types keep the previous text.
        if(item.getType() == 1){ // 企业
            tvTitle.setText(item.getEnterName());
        }else if(item.getType() == 2){ // 部门
            tvTitle.setText(item.getDeptName());
        }
        helper.addOnClickListener(io.dcloud.R.id.ll_title_bar);
    }
}
