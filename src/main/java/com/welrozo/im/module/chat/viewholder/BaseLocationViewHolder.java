/*
 * Shows a location chat message as its address text and opens a map screen with its coordinates
 * when the bubble is tapped. bind caches the message's location and picks the text to show, and
 * onClick filters fast repeats and multi-select taps before starting the map activity.
 */
package com.welrozo.im.module.chat.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.module.chat.adapter.ChatAdapter;
import com.welrozo.im.module.chat.bean.ChatMessage;
import com.welrozo.im.module.location.LocationOverlayActivity;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageLocation;
import com.welrozo.im.utils.CommonUtil;

/**
 * 类说明 地址类型
 */
public class BaseLocationViewHolder extends MyViewHolder {

    @BindView(R.id.mTVAddress)
    TextView mTVAddress;

    /**
     * Holds the location from the most recent bind; it is null when that message carried no
     * location.
     */
    UCSMessageLocation mUCSMessageLocation;

    public BaseLocationViewHolder(ViewGroup parent, int viewType, ChatAdapter chatAdapter) {
        super(parent, viewType, chatAdapter);
    }

    @Override
    public void bind(ChatMessage item, int position) {
        super.bind(item, position);
        mUCSMessageLocation = item.getChatLocation();
        if (mUCSMessageLocation == null) {
            return;
        }
        // An empty address falls back to a fixed string resource, so the bubble is never blank for
        // a location with only coordinates.
        if (TextUtils.isEmpty(mUCSMessageLocation.getAddress())) {
            mTVAddress.setText(R.string.msg_type_location2);
        } else {
            mTVAddress.setText(SDTextUtil.getFliteStr(mUCSMessageLocation.getAddress()));
        }

    }

    @Override
    public void onClick(View v) {
        if (CommonUtil.isFastDoubleClick()) {
            return;
        }
        // In multi-select mode the tap only toggles the checkbox, so the map is not opened.
        if (isShowMultiSelect()) {
            onClickCheckBox();
            return;
        }
        super.onClick(v);
        UCSMessageLocation location = getItemData().getChatLocation();

        if (null == getItemData() || null == location) {
            return;
        }
        // Only a tap on the bubble opens the map, passing latitude, longitude, address and title
        // from the tapped message.
        switch (v.getId()) {
            case R.id.mLLChatBg:
                LocationOverlayActivity.startLocationOverlayActivityByDCloud(v.getContext(), location.getLatitude(), location.getLongitude(), location.getAddress(), location.getTitle());
                break;
        }
    }

}
