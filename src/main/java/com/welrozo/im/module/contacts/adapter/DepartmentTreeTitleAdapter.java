/*
 * Binds the breadcrumb bar above the enterprise tree, one entry per level from the contacts root
 * down to the current department.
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
 * 企业通讯录标题栏列表适配器类
 */
public class DepartmentTreeTitleAdapter extends BaseQuickAdapter<DeparmentTreeTitleEntity, BaseViewHolder> {

    public DepartmentTreeTitleAdapter(List<DeparmentTreeTitleEntity> data) {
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
        // The first entry has no leading arrow; every later one gets an arrow before it.
        if (position == 0) {
            imgArrow.setVisibility(View.GONE);
        } else {
            imgArrow.setVisibility(View.VISIBLE);
        }

        // Only the last entry of a path with two or more levels is disabled, so a lone root entry
        // stays enabled.
        if (position>0 && position == mData.size() - 1) {
            tvTitle.setEnabled(false);
        } else {
            tvTitle.setEnabled(true);
        }
        // Type 0 uses the fixed contacts label, 1 the enterprise name and 2 the department name;
        // other types keep the view's previous text.
        if(item.getType() == 0){ // 通讯录
            tvTitle.setText(R.string.tv_contacts_str);
        }else if(item.getType() == 1){ // 企业
            tvTitle.setText(item.getEnterName());
        }else if(item.getType() == 2){ // 部门
            tvTitle.setText(item.getDeptName());
        }
        helper.addOnClickListener(io.dcloud.R.id.ll_title_bar);
    }
}
