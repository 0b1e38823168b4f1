/*
 * Renders a timeline of conference member events as one text line per MemberStateBean: the event
 * time, four spaces, then a sentence built from the member's name, phone number and subscriber
 * state code.
 */
package com.welrozo.im.module.newteleconference.adapter;

import android.widget.TextView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrozo.im.module.newteleconference.bean.websocketbeans.MemberStateBean;

import java.util.List;

public class PersonStateAdapter extends BaseQuickAdapter<MemberStateBean, BaseViewHolder> {
    public PersonStateAdapter(List<MemberStateBean> datas) {
        super(R.layout.item_new_tm_state, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberStateBean item) {
        String time = item.getTime();//时间
        String stateText = "";
        TextView tvPersonState = helper.getView(R.id.tv_person_state);

        // Role 3 rows show only the member name, with no state text and no color change.
        if (item.getMemberRole() == 3){
            stateText += item.getMemberName();
        } else {
            // Without a name the phone number takes its place, so the label reads as the number
            // followed by the same number in brackets.
            if (item.getMemberName() == null){
                stateText += item.getMobile() +"[" + item.getMobile() + "]";
            } else {
                stateText += item.getMemberName() +"[" + item.getMobile() + "]";
            }
            // Codes 1 to 8, except 6, append a state phrase, and any other code leaves just the
            // name; only codes 1, 2 and 3 set a text color.
            switch (item.getSubscriberState()) {
                case 1:
                    stateText += mContext.getString(R.string.join_meeting);
                    tvPersonState.setTextColor(mContext.getResources().getColor(R.color.tm_blue));
                    break;
                case 2:
                    // Code 2 discards the name built above and writes a whole invitation sentence
                    // that ends in an ellipsis.
                    stateText = mContext.getString(R.string.invating) + item.getMemberName() + "[" + item.getMobile() + "]" + mContext.getString(R.string.join_meeting)  + "...";
                    tvPersonState.setTextColor(mContext.getResources().getColor(R.color.tm_blue));

                    break;
                case 3:
                    stateText += mContext.getString(R.string.leaved);
                    tvPersonState.setTextColor(mContext.getResources().getColor(R.color.red));
                    break;
                case 4:
                    stateText += mContext.getString(R.string.baned_speak);//禁止讲话
                    break;
                case 5:
                    stateText += mContext.getString(R.string.no_voice);
                    break;
                case 7:
                    stateText += mContext.getString(R.string.absent_from_the_meeting);
                    break;
                case 8:
                    stateText += mContext.getString(R.string.invalid_phone_please_confirm);
                    break;
            }
        }

        tvPersonState.setText(time+"    "+stateText);
    }
}
