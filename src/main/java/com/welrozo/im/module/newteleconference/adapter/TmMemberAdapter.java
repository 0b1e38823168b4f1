/*
 * Renders the conference participant grid as avatar tiles, each with a name label, a state caption
 * over the head, a state badge at the lower right and a removal badge at the upper left. Besides
 * real members, the list may hold placeholder entries whose mobile is "add", "minus" or "minused",
 * drawn as add and remove buttons. The owner switches delete mode with setDelete and must redraw
 * the list for it to show, and it receives taps on both badges through the base adapter's child
 * click listener.
 */
package com.welrozo.im.module.newteleconference.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brameto.base.glide.GlideUtils;
import com.welrozo.im.module.newteleconference.bean.websocketbeans.MemberStateBean;

import java.util.List;

public class TmMemberAdapter extends BaseQuickAdapter<MemberStateBean, BaseViewHolder> {

    /**
     * Delete mode; while it is on, removable members show the upper-left badge and shake.
     */
    private boolean delete=false;
    /**
     * Duration in milliseconds of the next shake, changed before every use and shared by all rows.
     */
    private int count=100;
    //是否是我本人
    private boolean isMe;

    public boolean isDelete() {
        return delete;
    }

    /**
     * isMe applies to the whole adapter, not per row: it turns the host label into the "me" text,
     * hides every state caption and hides every lower-right badge.
     */
    public TmMemberAdapter(List<MemberStateBean> datas,boolean isMe) {
        super(R.layout.item_conferencepersons, datas);
        this.isMe=isMe;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberStateBean item) {
        //主持人昵称
        if (item.getMemberRole()==1){
            if (isMe){
                helper.setText(R.id.itemConferencePersons_tv_bottom,mContext.getString(R.string.me));
            } else {
                helper.setText(R.id.itemConferencePersons_tv_bottom,mContext.getString(R.string.i_host));
            }
        } else {
            // Names over six characters keep their first and last three characters around an
            // ellipsis, so "abcdefgh" becomes "abc...fgh"; a null name counts as length 0 and
            // skips truncation.
            String cutName = item.getMemberName();
            StringBuilder sbName=new StringBuilder();
            int slen = cutName != null ? cutName.length() : 0;
            if (slen > 6){
                sbName.append(cutName.charAt(0));
                sbName.append(cutName.charAt(1));
                sbName.append(cutName.charAt(2));
                sbName.append("...");
                sbName.append(cutName.charAt(slen - 3));
                sbName.append(cutName.charAt(slen - 2));
                sbName.append(cutName.charAt(slen - 1));
            } else {
                sbName.append(cutName);
            }
            helper.setText(R.id.itemConferencePersons_tv_bottom,sbName);
        }
        //头像
        ImageView itemConferencePersons_iv_head = helper.getView(R.id.itemConferencePersons_iv_head);
        //是否是添加或者删除头像，
        if (item.getMobile()!=null && item.getMobile().equals("add")){
            itemConferencePersons_iv_head.setImageResource(R.drawable.meeting_add);
        } else if(item.getMobile()!=null && (item.getMobile().equals("minus") || item.getMobile().equals("minused"))){
            itemConferencePersons_iv_head.setImageResource(R.drawable.meeting_delete);
        } else {
            GlideUtils.loadCircleImage(itemConferencePersons_iv_head, item.getAvatar(), com.welrozo.voip.R.drawable.calling_default_head);
        }
        //删除ivLeftTop
        ImageView ivLeftTop = helper.getView(R.id.itemConferencePersons_iv_LeftTop);
        // Registering the badge for child clicks routes its taps to the adapter's item child click
        // listener with this row's position; the lower-right badge is registered the same way
        // below.
        helper.addOnClickListener(R.id.itemConferencePersons_iv_LeftTop);
        //头像上呼叫状态文字头
        RelativeLayout parent_layout = helper.getView(R.id.parent_layout);
        String headTag = "";
        // Builds the caption from the state code; codes 0 and 1 leave it empty.
        switch (item.getSubscriberState()) {
            case 1:
                //已加入会议
                break;
            case 2:
                //正在被邀请
                headTag += mContext.getString(R.string.calling);//"呼叫中";
                break;
            case 3:
                headTag += mContext.getString(R.string.leaved);//"已离开";
                break;
            case 4:
                headTag += mContext.getString(R.string.ban_speak); //"禁止讲话";
                break;
            case 5:
                headTag += mContext.getString(R.string.has_no_voice);//"没有声音";
                break;
            case 6:
                headTag += mContext.getString(R.string.ban_speaking_voice);//"禁止讲话";
                break;
            case 7:
                headTag += mContext.getString(R.string.absent);//"缺席";
                break;
            case 8:
                headTag += mContext.getString(R.string.invalid_phone);//"无效电话";
                break;

        }
        //是否显示状态
        if (item.getSubscriberState()==1 ||
                item.getSubscriberState()==0 || isMe){
            helper.setVisible(R.id.itemConferencePersons_tv_headtag,false);
        } else {
            helper.setVisible(R.id.itemConferencePersons_tv_headtag,true);
        }
        // The caption text is set even when hidden, so a recycled view always carries this row's
        // text.
        helper.setText(R.id.itemConferencePersons_tv_headtag,headTag);
        //删除ivLeftTop隐藏
        if (delete){
            //是否是添加或者删除头像，
            if (!"add".equals(item.getMobile()) && !"minused".equals(item.getMobile()) && item.getMemberRole()==2){
                // Only role 2 members qualify; the "minus" entry passes the mobile check and still
                // needs role 2, while "add" and "minused" never get the badge.
                ivLeftTop.setVisibility(View.VISIBLE);
                // Each bind restarts the shake on the whole tile.
                shakeAnimation(parent_layout);
            } else {
                ivLeftTop.setVisibility(View.INVISIBLE);
            }
        } else {
            ivLeftTop.setVisibility(View.INVISIBLE);
        }
        //终端呼叫状态
        ImageView itemConferencePersons_iv_rightDown = helper.getView(R.id.itemConferencePersons_iv_rightDown);
        helper.addOnClickListener(R.id.itemConferencePersons_iv_rightDown);
        // Otherwise the lower-right badge shows for every state but 0; codes 1, 2 and 6 share one
        // icon, and a code outside 0 to 8 sets no icon here.
        if (isMe){
            itemConferencePersons_iv_rightDown.setVisibility(View.INVISIBLE);
        } else {
            if (item.getSubscriberState() == 0) {//没有状态不显示
                itemConferencePersons_iv_rightDown.setVisibility(View.INVISIBLE);
            } else {
                itemConferencePersons_iv_rightDown.setVisibility(View.VISIBLE);
            }

            if (item.getSubscriberState() == 1 || item.getSubscriberState() == 2 || item.getSubscriberState() == 6) {
                itemConferencePersons_iv_rightDown.setImageResource(R.drawable.meeting_mark_list);
            } else if (item.getSubscriberState() == 3) {
                itemConferencePersons_iv_rightDown.setImageResource(R.drawable.meeting_mark_leave);
            } else if (item.getSubscriberState() == 4) {
                itemConferencePersons_iv_rightDown.setImageResource(R.drawable.meeting_mark_mic_off);
            } else if (item.getSubscriberState() == 5) {
                itemConferencePersons_iv_rightDown.setImageResource(R.drawable.meeting_mark_silence);
            } else if (item.getSubscriberState() == 7) {
                itemConferencePersons_iv_rightDown.setImageResource(R.drawable.meeting_mark_absent);
            } else if (item.getSubscriberState() == 8) {
                itemConferencePersons_iv_rightDown.setImageResource(R.drawable.meeting_mark_question);
            }
        }




    }

    /**
     * Steps the duration by 30 ms around a 140 ms threshold: from the initial 100 it goes to 130,
     * then 160, then alternates between 130 and 160, so rows bound one after another shake at
     * different speeds.
     */
    private void shakeAnimation(View target) {
        if (count<140){
            count+=30;
        } else {
            count-=30;
        }
        Animation animation= AnimationUtils.loadAnimation(mContext,R.anim.btn_shake);
        animation.setDuration(count);
        animation.setInterpolator(new LinearInterpolator());
        target.startAnimation(animation);
    }
}
