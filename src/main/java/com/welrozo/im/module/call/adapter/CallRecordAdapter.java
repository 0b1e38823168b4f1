/*
 * Backs the recent-calls list. setList copies the records into the adapter's own list, and getView
 * fills one row per record with the date, a name with a repeat count, the checked number, and a
 * duration or ring-count text whose colour and icon depend on the call type. Each row's detail
 * button carries its record as a tag. The button's listener reads that tag when clicked and opens
 * CallInfoActivity with the number, face and name.
 */
package com.welrozo.im.module.call.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.call.CallInfoActivity;
import com.welrozo.im.module.call.bean.CallRecordBean;
import com.welrozo.im.utils.CheckNumberUtils;
import com.welrozo.im.utils.CommonUtil;
import com.welrozo.im.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class CallRecordAdapter extends BaseAdapter {
    /**
     * Seconds per ring, used by getCallTime to turn a missed call's duration into a ring count.
     */
    public static int ONE_RING_OF_TIMES = 3;
    /**
     * Resolved from the application context when the class loads, so UCSChatApplication.mContext
     * must already be set by then.
     */
    public static String UNIT_OF_RING_TIMES = UCSChatApplication.mContext.getString(R.string.voice);
    public static String RING_TIMES_NOTE = UCSChatApplication.mContext.getString(R.string.ring);

    Context context;

    List<CallRecordBean> mList = null;

    /**
     * Shown for an outgoing call whose formatted duration is too short to count as a duration.
     */
    String str_out_0 = UCSChatApplication.mContext.getString(R.string.has_no_connection);

    /**
     * Returns the internal list itself, which stays null until setList is first called.
     */
    public List<CallRecordBean> getMlist() {
        return mList;
    }

    /**
     * A null argument leaves the adapter with an empty list rather than a null one.
     */
    public void setList(List<CallRecordBean> mList) {
        if (this.mList == null) {
            this.mList = new ArrayList<>();
        } else {
            this.mList.clear();
        }
        if (mList != null) {
            this.mList.addAll(mList);
        }
    }

    private LayoutInflater inflater;

    /**
     * The list stays null here, so getCount reports 0 until setList runs.
     */
    public CallRecordAdapter(Context c) {
        context = c;
        inflater = LayoutInflater.from(c);
    }

    @Override
    public int getCount() {
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        if (mList == null) {
            return null;
        }
        if (position >= mList.size()) {
            return null;
        }
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Every row comes from the same layout, so one view type is enough.
     */
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reads mList directly, unlike getItem, so the list must be set and the position must be
        // in range.
        CallRecordBean info = mList.get(position);
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_item_cal_record, null);
            viewHolder = new ViewHolder();
            viewHolder.v_parent = convertView.findViewById(R.id.parent);
            viewHolder.v_front = convertView.findViewById(R.id.front);
            viewHolder.btn_detail = (ImageView) convertView.findViewById(R.id.item_callrecord_btn_detail);
            viewHolder.tv_date = (TextView) convertView.findViewById(R.id.item_callrecord_tv_date);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.item_callrecord_tv_time);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.item_callrecord_tv_name);
            viewHolder.tv_number = (TextView) convertView.findViewById(R.id.item_callrecord_tv_number);
            viewHolder.tv_duration = (TextView) convertView.findViewById(R.id.item_callrecord_tv_duration);
            viewHolder.iv_type = (ImageView) convertView.findViewById(R.id.item_callrecord_iv_type);
            // One listener per inflated row; it reads the record from the button tag at click
            // time, so a recycled row opens whichever record was bound to it last.
            viewHolder.onClickListener = new MyOnClickListener();
            viewHolder.btn_detail.setOnClickListener(viewHolder.onClickListener);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Backgrounds are reset on every bind so recycled rows do not keep earlier styling.
        viewHolder.v_parent.setBackgroundResource(R.drawable.dial_list_bg);
        viewHolder.v_front.setBackgroundResource(R.drawable.dial_list_bg);

        long dateTime = info.system_time;
        viewHolder.tv_date.setText(CommonUtil.parseDate(dateTime));

        // Phone-source records show the nickname when it is non-empty, otherwise the number, with
        // the count appended when it is not 1, e.g. "name(3)"; other sources always pass the
        // nickname through TextUtil.getFliteStr.
        if (info.source == CallRecordBean.SOURCE_PHONE) {
            if (info.nickname != null && info.nickname.length() >= 1) {
                if (info.callCount != 1) {
                    viewHolder.tv_name.setText(info.nickname + "(" + info.callCount + ")");
                } else {
                    viewHolder.tv_name.setText(info.nickname);
                }
            } else {
                if (info.callCount != 1) {
                    viewHolder.tv_name.setText(info.phone_number + "(" + info.callCount + ")");
                } else {
                    viewHolder.tv_name.setText("" + info.phone_number);
                }
            }
        } else {
            if (info.callCount != 1) {
                viewHolder.tv_name.setText(TextUtil.getFliteStr(info.nickname) + "(" + info.callCount + ")");
            } else {
                viewHolder.tv_name.setText(TextUtil.getFliteStr(info.nickname));
            }
        }

        viewHolder.tv_number.setText(CheckNumberUtils.checkNumber(info.phone_number, true));


        // call_time is divided by 1000, so it is read as milliseconds and formatted as seconds.
        String time = CommonUtil.formatLongToTimeStr(info.call_time / 1000);//转换格式
        // A null or empty call_type is treated as outgoing; a formatted time of one character or
        // fewer counts as no duration, and str_out_0 is shown instead.
        if (info.call_type == null || info.call_type.equals("") || info.call_type.equals("out")) {
            if (time.length() > 1) {//主叫有通话时间就显示
                viewHolder.tv_duration.setVisibility(View.VISIBLE);
                viewHolder.tv_duration.setText(time);
            } else {
                viewHolder.tv_duration.setVisibility(View.VISIBLE);
                viewHolder.tv_duration.setText(str_out_0);
            }
            viewHolder.tv_duration.setTextColor(context.getResources().getColorStateList(R.color.phone_record_number));
            viewHolder.iv_type.setVisibility(View.VISIBLE);
            viewHolder.iv_type.setImageResource(R.drawable.recently_phonecall);
            viewHolder.tv_name.setTextColor(context.getResources().getColorStateList(com.welrozo.voip.R.color.black));

        } else {
            // Incoming calls hide the duration when there is none; the type icon is set but kept
            // INVISIBLE so the row layout keeps its space.
            if (info.call_type.equals("in")) {
                if (time.length() > 1) {
                    viewHolder.tv_duration.setVisibility(View.VISIBLE);
                    viewHolder.tv_duration.setText(time);
                    viewHolder.tv_duration.setTextColor(context.getResources().getColorStateList(R.color.phone_record_number));
                } else {
                    viewHolder.tv_duration.setVisibility(View.GONE);
                }
                viewHolder.iv_type.setImageResource(R.drawable.dial_in_btn);
                viewHolder.iv_type.setVisibility(View.INVISIBLE);
                viewHolder.tv_name.setTextColor(context.getResources().getColorStateList(com.welrozo.voip.R.color.black));
            } else {//miss
                viewHolder.tv_duration.setTextColor(context.getResources().getColorStateList(R.color.red));
                viewHolder.tv_duration.setVisibility(View.VISIBLE);

                // For a 10000 ms missed call: 10 seconds / 3 = 3 rings, shown as RING_TIMES_NOTE +
                // "3" + UNIT_OF_RING_TIMES.
                int ringTimes = getCallTime(info.call_time / 1000);
                if (ringTimes > 0) {
                    viewHolder.tv_duration.setText(RING_TIMES_NOTE + "" + ringTimes + UNIT_OF_RING_TIMES);
                } else {
                    if ((info.call_time / 1000) > 0) {//响铃最少一次
                        viewHolder.tv_duration.setText(RING_TIMES_NOTE + "1" + UNIT_OF_RING_TIMES);
                    } else {//没有电话时长不显示
                        viewHolder.tv_duration.setVisibility(View.GONE);
                    }
                }

                viewHolder.iv_type.setImageResource(R.drawable.dial_miss_btn);
                viewHolder.iv_type.setVisibility(View.INVISIBLE);
                viewHolder.tv_name.setTextColor(context.getResources().getColorStateList(R.color.red));
            }
        }
        // Binds the current record to the button on every call, which is what the shared listener
        // reads when clicked.
        viewHolder.btn_detail.setTag(info);
        return convertView;

    }

    /**
     * Converts seconds to rings at ONE_RING_OF_TIMES seconds each, clamped to 1..30. The long is
     * cast to int before dividing: 2 s gives 0, raised to 1; 100 s gives 33, capped at 30.
     */
    public int getCallTime(long time) {
        int ringTimes = (int) time / ONE_RING_OF_TIMES;
        if (ringTimes < 1) {
            ringTimes = 1;
        } else if (ringTimes > 30) {
            return 30;
        }
        return ringTimes;
    }


    /**
     * Caches the row views found once at inflation, plus the row's click listener, under the row's
     * tag.
     */
    public class ViewHolder {
        View v_parent;
        View v_front;
        ImageView btn_detail;
        TextView tv_date;
        TextView tv_time;
        TextView tv_name;
        TextView tv_number;
        TextView tv_duration;
        ImageView iv_type;
        MyOnClickListener onClickListener;
    }

    class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {


            // A button whose tag is not a record does nothing.
            if (((CallRecordBean) v.getTag()) != null) {
                CallRecordBean mUserInfo = (CallRecordBean) v.getTag();
                // The extras go out under the literal keys PhoneNum, Face and UserName.
                Intent intent = new Intent(context, CallInfoActivity.class);
                intent.putExtra("PhoneNum", mUserInfo.phone_number);
                intent.putExtra("Face", mUserInfo.face);
                if (mUserInfo.nickname != null && mUserInfo.nickname.length() >= 8 && mUserInfo.nickname.equals(mUserInfo.phone_number)) {
                    intent.putExtra("UserName", mUserInfo.nickname);
                } else {
                    intent.putExtra("UserName", mUserInfo.nickname);
                }
                context.startActivity(intent);
            }

        }
    }

}
