/*
 * Binds each picked location to one row of the list, showing the selected marker only on the first
 * row, plus the address and a title with a fallback. Rows are filled through the position-aware
 * convert overload, and the two-argument overload does nothing.
 */
package com.welrozo.im.module.location.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.chat.bean.LocationMsgBodyBean;
import com.welrozo.im.utils.TextUtil;

/**
 * <p>描述：地理位置选择列表适配器</p>
 */
public class LocationAdapter extends BaseQuickAdapter<LocationMsgBodyBean, BaseViewHolder> {

    public LocationAdapter(Context context) {
        super(R.layout.adapter_location_item);
    }


    @Override
    protected void convert(BaseViewHolder helper, LocationMsgBodyBean item, int position) {

        // The marker view is null-checked, so a layout without it still binds; position 0 is the
        // only row that shows it.
        View vSelect = helper.getView(R.id.adapter_location_image_selected);
        if(vSelect != null){
            vSelect.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        }

        if(item != null){
            helper.setText(R.id.adapter_location_text_address, TextUtil.getFliteStr(item.address));

            // A null or empty title falls back to the generic location message string, read from
            // the application context.
            if(!TextUtils.isEmpty(item.title)){
                helper.setText(R.id.adapter_location_text_title, TextUtil.getFliteStr(item.title));
            }else{
                helper.setText(R.id.adapter_location_text_title, UCSChatApplication.mContext.getString(R.string.msg_type_location));
            }
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, LocationMsgBodyBean item) {
    }
}
