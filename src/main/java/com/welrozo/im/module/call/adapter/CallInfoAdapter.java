/*
 * Renders one contact's call history as a sectioned list through the quick-adapter section base
 * class. Header rows show the section header value, and item rows show a call-direction label, a
 * duration and a formatted time taken from the wrapped CallRecordBean.
 */
package com.welrozo.im.module.call.adapter;

import android.widget.TextView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrozo.im.module.call.bean.CallRecordBean;
import com.welrozo.im.module.call.bean.SectionCall;
import com.welrozo.im.utils.CommonUtil;
import com.welrozo.im.utils.TimeUtils;

import java.util.Date;
import java.util.List;

public  class CallInfoAdapter extends BaseSectionQuickAdapter<SectionCall, BaseViewHolder>{
    public CallInfoAdapter(int layoutResId, int sectionHeadResId, List<SectionCall> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionCall item) {
        // Concatenating with an empty string turns any header value into text.
        helper.setText(R.id.item_call_info_header, item.header+"");
    }

    @Override
    protected void convert(BaseViewHolder helper, SectionCall item) {
        // call_type must be non-null, since equals is called on it directly.
        CallRecordBean record = item.t;
        String type = "";
        if (record.call_type.equals("in")) {
            type = mContext.getString(R.string.call_in);
        } else if (record.call_type.equals("out")) {
            type = (mContext.getString(R.string.call_out));
        } else if (record.call_type.equals("miss")) {
            type = (mContext.getString(R.string.missed_calls));
        }

        // An outgoing call with a zero duration has its label replaced by the cancelled-connection
        // string.
        if (record.call_time == 0 && record.call_type.equals("out")) {
            type = (mContext.getString(R.string.has_cancel_connection));
        }

        helper.setText(R.id.item_call_info_type, type);

        TextView tv = (TextView) helper.getView(R.id.item_call_info_type);
        if (record.call_type.equals("miss")) {
            tv.setTextColor(mContext.getResources().getColor(R.color.red));
        } else {
            tv.setTextColor(mContext.getResources().getColor(R.color.gray));
        }

        // Missed calls show no duration, so their duration text is cleared.
        if (!record.call_type.equals("miss")) {//设置通话时间
            // call_time is divided by 1000 before formatting, so it is read as milliseconds.
            helper.setText(R.id.item_call_info_duration, CommonUtil.formatLongToTimeStr(Long.valueOf(record.call_time / 1000)));
        } else {
            helper.setText(R.id.item_call_info_duration, "");
        }

        long dateTime = record.system_time;
        // system_time is wrapped in a Date, so it is read as milliseconds since the epoch.
        helper.setText(R.id.item_call_info_time, TimeUtils.getMsgHourFormatStr(new Date(dateTime), 4));


    }
}
