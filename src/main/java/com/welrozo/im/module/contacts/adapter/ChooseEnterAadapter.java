/*
 * Single-layout adapter whose rows each show one enterprise name from the list given to the
 * constructor.
 */
package com.welrozo.im.module.contacts.adapter;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSUserEntersAndDeptsInfo;

import java.util.List;

public class ChooseEnterAadapter extends BaseQuickAdapter<UCSUserEntersAndDeptsInfo, BaseViewHolder> {
    public ChooseEnterAadapter(List<UCSUserEntersAndDeptsInfo> list) {
        super(R.layout.adapter_choose_enter, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, UCSUserEntersAndDeptsInfo item) {
        // Binds only the name; the rows register no click targets here.
        helper.setText(R.id.tv_enter_name, item.getEnterName());
    }
}
