/*
 * Shows search suggestions, each a comma-separated string. The first part becomes the row title
 * and the second, if present, the address, in the location row layout with its selected marker
 * hidden.
 */
package com.welrozo.im.module.location.adapter;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * <p>描述：地理位置搜索列表适配器</p>
 */
public class SearchTipsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchTipsAdapter(List<String> data) {
        super(R.layout.adapter_location_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // For "Park,Main St" the title is "Park" and the address "Main St". Without a comma only
        // the title is set, and any parts after the second are ignored.
        String[] datas = item.split(",");
        helper.setText(R.id.adapter_location_text_title, datas[0]);

        if(datas.length > 1){
            helper.setText(R.id.adapter_location_text_address, datas[1]);
        }

        helper.setVisible(R.id.adapter_location_image_selected, false);
        helper.addOnClickListener(R.id.mRLContent);
    }

}
