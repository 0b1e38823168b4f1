/*
 * Row for location messages: it inflates chat_record_location and shows the address. Tapping the
 * bubble opens LocationOverlayActivity with the latitude, longitude, address and title that bind
 * stored in mLocation.
 */
package com.welrozo.im.module.record.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.module.chat.bean.ChatMessage;
import com.welrozo.im.module.location.LocationOverlayActivity;
import com.welrozo.im.module.record.adapter.ChatRecordAdapter;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageLocation;

public class RecordLocationViewHolder extends BaseRecordViewHolder {
    @BindView(R.id.mTVAddress)
    TextView mTVAddress;
    @BindView(R.id.mLLChatBg)
    FrameLayout mLLChatBg;

    /**
     * Reset on every bind, so a recycled row never opens the previous row's place; null disables
     * the click.
     */
    private UCSMessageLocation mLocation;

    public RecordLocationViewHolder(ViewGroup viewGroup, ChatRecordAdapter adapter) {
        super(viewGroup, R.layout.chat_record_location, adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mLLChatBg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (mLocation == null) {
            return;
        }
        // Only the bubble registers this listener, so every other id falls to the empty default.
        switch (v.getId()) {
            case R.id.mLLChatBg:

                LocationOverlayActivity.startLocationOverlayActivityByDCloud(
                        v.getContext(), mLocation.getLatitude(), mLocation.getLongitude(), mLocation.getAddress(), mLocation.getTitle()
                );

                break;
            default:

                break;
        }
    }

    @Override
    public void bind(ChatMessage item) {
        super.bind(item);
        mLocation = getItemData().getChatLocation();
        if (mLocation == null) {
            // With no location, the address text keeps whatever it showed before.
            return;
        }
        if (TextUtils.isEmpty(mLocation.getAddress())) {
            // An empty or null address shows the msg_type_location2 string; otherwise the address
            // goes through SDTextUtil.getFliteStr.
            mTVAddress.setText(R.string.msg_type_location2);
        } else {
            mTVAddress.setText(SDTextUtil.getFliteStr(mLocation.getAddress()));
        }
    }
}
