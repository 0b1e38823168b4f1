/*
 * Binds device-verification records to list rows. convert fills each row's name and model text and
 * registers click targets. The name comes from buildDeviceShowName, which prefers the alias and
 * adds a this-device suffix when the record's id equals AccountActivity.sCurrentDeviceId, the
 * static field OnlineDeviceListAdapter writes while binding its rows.
 */
package com.welrozo.im.module.account.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrozo.im.module.account.AccountActivity;
import com.welrozo.im.module.account.entity.DeviceInfoEntity;

import java.util.List;

/**
 * 描    述：设备登录验证list适配器
 */
public class AuthDeviceListAdapter extends BaseQuickAdapter<DeviceInfoEntity, BaseViewHolder> {

    public AuthDeviceListAdapter(int layoutResId, @Nullable List<DeviceInfoEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceInfoEntity item) {
        helper.setText(R.id.mNameTextView, buildDeviceShowName(item));
        helper.setText(R.id.mDetailTextView, item.getDeviceModel());
        // Clicks on the row body and on the swipe-menu button are reported through the base
        // adapter's child-click listener, not handled here.
        helper.addOnClickListener(R.id.mLayoutAuthDeviceListContent);
        helper.addOnClickListener(R.id.mBtnSwipeMenu);
    }

    /**
     * 构建设备显示名字
     *
     * @param device 设备信息
     */
    public String buildDeviceShowName(DeviceInfoEntity device) {
        if (device == null) {
            return "";
        }
        String deviceShowName = device.getDeviceAlias();
        if (TextUtils.isEmpty(deviceShowName)) {
            deviceShowName = device.getDeviceName();
        }

        if (AccountActivity.sCurrentDeviceId.equals(device.getDeviceId())) {
            deviceShowName = deviceShowName + mContext.getResources().getString(R.string.this_machine2);
        }

        return deviceShowName;
    }
}
