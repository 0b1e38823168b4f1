/*
 * Binds device-status records to rows of the online-device list. convert names each row by model,
 * or by device id when the model is empty, and builds a detail line of login time and IP. It then
 * marks the logged-in Android row as this machine. Binding that row also writes its id into
 * AccountActivity.sCurrentDeviceId, which AuthDeviceListAdapter compares against, so that
 * adapter's suffix depends on this list having been bound first.
 */
package com.welrozo.im.module.account.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrozo.im.module.account.AccountActivity;
import com.welrozo.im.sdk.communication.course.bean.account.response.status.UCSDeviceStatus;
import com.welrozo.im.utils.TimeUtils;

import java.util.List;

/**
 * OnlineDeviceListAdapter 设备列表适配器
 */
public class OnlineDeviceListAdapter extends BaseQuickAdapter<UCSDeviceStatus, BaseViewHolder> {
    public OnlineDeviceListAdapter(int layoutResId, @Nullable List<UCSDeviceStatus> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UCSDeviceStatus item) {
        if (!TextUtils.isEmpty(item.getDeviceModel())) {
            helper.setText(R.id.mNameTextView, item.getDeviceModel());
        } else {
            helper.setText(R.id.mNameTextView, item.getDeviceId());
        }
        StringBuilder sb = new StringBuilder();
        // The long literal makes this a long product, so 1700000000 becomes 1700000000000 without
        // int overflow before TimeUtils formats it.
        sb.append(TimeUtils.getyymmddhhmm(item.getLoginTime() * 1000L));
        sb.append("    ").append(mContext.getString(R.string.this_machine_ip, item.getIpAddr()));
        helper.setText(R.id.mDetailTextView, sb.toString());
        TextView thisMachine = helper.getView(R.id.mTVOnlineDeviceThisMachine);
        TextView downLine = helper.getView(R.id.mTVOnlineDeviceDownLine);
        ImageView icon = helper.getView(R.id.mIvOnlineDeviceIcon);
        // 状态1为已登录，设备类型4为Android
        if (1 == item.getStatus() && 4 == item.getDeviceType()) {//当前设备
            thisMachine.setVisibility(View.VISIBLE);
            downLine.setVisibility(View.GONE);
            icon.setImageResource(R.drawable.icon_android);
            AccountActivity.sCurrentDeviceId = item.getDeviceId();
        } else {
            thisMachine.setVisibility(View.GONE);
            downLine.setVisibility(View.VISIBLE);
            // Every other row shows the sign-out button instead. Only device types 1 and 2 pick an
            // icon in this switch; other types set no icon here.
            switch (item.getDeviceType()) {
                case 1:
                    icon.setImageResource(R.drawable.icon_pc);
                    break;
                case 2:
                    icon.setImageResource(R.drawable.icon_ios);
                    break;
            }
        }
        helper.addOnClickListener(R.id.mTVOnlineDeviceDownLine);
    }
}
