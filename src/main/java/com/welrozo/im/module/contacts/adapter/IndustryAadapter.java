/*
 * Lists industries by name and shows a check mark only on the row whose id equals the selected id.
 */
package com.welrozo.im.module.contacts.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrozo.im.sdk.communication.course.bean.config.response.UCSIndustryInfo;

import java.util.List;

public class IndustryAadapter extends BaseQuickAdapter<UCSIndustryInfo, BaseViewHolder> {
    /**
     * With the default 0, no row is marked unless some industry has id 0.
     */
    private int seletedIndustryId = 0;

    public IndustryAadapter(List<UCSIndustryInfo> data) {
        super(R.layout.adapter_industry_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UCSIndustryInfo item) {
        helper.setText(R.id.tv_industry_name, item.getName());
        ImageView ivSelected = helper.getView(R.id.iv_selected);
        if(item.getId() == seletedIndustryId){
            ivSelected.setVisibility(View.VISIBLE);
        }else{
            ivSelected.setVisibility(View.GONE);
        }
    }

    /**
     * Does not refresh the list; the caller must notify the adapter for the check mark to move.
     */
    public void setSeletedIndustryId(int seletedIndustryId){
        this.seletedIndustryId = seletedIndustryId;
    }
}
