/*
 * Shows past conferences, each with subject, a relative start time and a member summary. An
 * expanded row instead shows the cost, a nested member list built with ExpandMemberAdapter and a
 * recording player. Playback runs through the RecordPlayer singleton. The adapter keeps the one
 * play button and progress bar tied to the current URL (mPlay, mProgressBarCustom), plus the last
 * position and duration reported by the listener the first constructor registers. In choose mode,
 * each member's state comes from the shared hadSelect set, so selected members render checked and
 * disabled ones gray. Tapping play checks the network, may warn about mobile data, then playRecord
 * pauses, resumes or restarts.
 */
package com.welrozo.im.module.newteleconference.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.calnotra.dialog.custom.TextDialogBuilder;
import cn.calnotra.util.NetWorkUtils;
import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrozo.im.UCSChat;
import com.welrozo.im.cache.RecordPlayer;
import com.welrozo.im.module.newteleconference.bean.NormalMemberBean;
import com.welrozo.im.module.newteleconference.bean.SelectMemberItem;
import com.welrozo.im.module.newteleconference.bean.httpbeans.HistoryConfBean;
import com.welrozo.im.module.newteleconference.bean.showData.ShowNormalStateBean;
import com.welrozo.im.module.newteleconference.utils.DataUtils;
import com.welrozo.im.utils.AdapterSelectSet;
import com.welrozo.im.utils.TimeUtils;
import com.welrozo.im.widget.ProgressBarCustom;
import com.welrozo.voip.utils.ToastUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class HistoryConfAdapter extends BaseQuickAdapter<HistoryConfBean.ResultListBean, BaseViewHolder> {
    /**
     * When true, the "again" button and the record panel are hidden, the arrow is shown and the
     * member checkboxes appear.
     */
    private boolean isChoose;
    /**
     * Cleared at the first mobile-data warning and never set again, so that dialog appears at most
     * once per adapter instance.
     */
    private boolean isNeedNoteMobileNet = true;

    public HistoryConfAdapter(boolean isChoose, List<HistoryConfBean.ResultListBean> data) {
        super(R.layout.item_history_conf, data);
        this.isChoose = isChoose;
        // The player is a singleton, so the listener set by this constructor receives the
        // callbacks. It stores position and duration and pushes them into whichever views setView
        // last bound.
        RecordPlayer.getInstance().setProgressListener(new RecordPlayer.ProgressState() {
            @Override
            public void setProgress(int position, int duration) {
                mPosition = position;
                mDuration = duration;
                if(mProgressBarCustom!=null)
                    mProgressBarCustom.setCurrentPro(position, duration);
            }

            @Override
            public void playStop() {
                if(mPlay!=null)
                    mPlay.setImageDrawable(mPlay.getContext().getResources().getDrawable(R.drawable.play));
            }
        });
    }

    /**
     * Resets the previously bound views to zero progress and the play icon before taking the new
     * pair. This way only one row shows live playback.
     */
    public void setView(ProgressBarCustom progressBarCustom, ImageView ivPlay) {
        if (mProgressBarCustom != null) {
            mProgressBarCustom.setCurrentPro(0, 0);
        }
        if (mPlay != null) {
            mPlay.setImageResource(R.drawable.play);
        }
        mProgressBarCustom = progressBarCustom;
        mPlay = ivPlay;
    }

    ImageView mPlay;
    ProgressBarCustom mProgressBarCustom;
    /**
     * The last position and duration from the player, used to restore the bar when a paused
     * track's row is bound again.
     */
    int mPosition;
    int mDuration;
    /**
     * Assigned only by the second constructor. convert reads it in choose mode when the item
     * carries members.
     */
    AdapterSelectSet<SelectMemberItem> hadSelect;

    public HistoryConfAdapter(boolean isChoose, List<HistoryConfBean.ResultListBean> data, AdapterSelectSet<SelectMemberItem> hadSelect) {
        super(R.layout.item_history_conf, data);
        this.isChoose = isChoose;
        this.hadSelect = hadSelect;
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryConfBean.ResultListBean item) {
        // Fallback row height in pixels, used if inflating or measuring throws.
        int height = 30;

        try {
            int width = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int he = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);

            // Inflates a member row without a parent and measures it unconstrained to get one
            // row's natural height, which sizes the nested list below.
            View view = mLayoutInflater.inflate(R.layout.item_expand_member, null);
            view.measure(width, he);
            height = view.getMeasuredHeight();
        } catch (Exception e) {
        }

        TextView tv_again = helper.getView(R.id.tv_again);
        ImageView iv_go = helper.getView(R.id.iv_go);
        if (isChoose) {
            tv_again.setVisibility(View.GONE);
            iv_go.setVisibility(View.VISIBLE);
        } else {
            tv_again.setVisibility(View.VISIBLE);
            iv_go.setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.tv_again);
        helper.addOnClickListener(R.id.ll_item);
        if (item.getIsRecording() == 1) {
            helper.setVisible(R.id.tv_record, true);
        } else
            helper.setGone(R.id.tv_record, false);
        helper.setText(R.id.tv_title, item.getSubject());
        String timeStr = "";
        try {
            String msgTimeShow = TimeUtils.getyymmddTime(item.getStartTime());
            // A date of today shows only the time, yesterday shows a label, and anything else
            // shows the full date. On a ParseException, timeStr stays empty, so only the prefix
            // appears.
            if (DataUtils.IsToday(msgTimeShow)) {
                timeStr = TimeUtils.getMsgOnlyTime(TimeUtils.getDate(item.getStartTime()));
            } else if (DataUtils.IsYesterday(msgTimeShow)) {
                timeStr = mContext.getString(R.string.yesterday);
            } else {
                timeStr = TimeUtils.getyymmddTime(item.getStartTime());
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        helper.setText(R.id.tv_time, mContext.getString(R.string.time) + timeStr);
        String[] member = item.getMemberNames().split(",");
        String members = "";
        // For "A,B,C,D,E", the summary is the prefix, then A、B、C, then "... (5" with the person
        // suffix. Three or fewer names are all listed, joined by "、".
        if (member.length > 3) {
            members = mContext.getString(R.string.join_meeting_person) + member[0] + "、" + member[1] + "、" + member[2] + "... ("
                    + member.length + mContext.getString(R.string.person) + ")";
        } else {
            for (int i = 0; i < member.length; i++) {
                if (i == 0)
                    members = members + member[i];
                else
                    members = members + "、" + member[i];
            }
            members = mContext.getString(R.string.join_meeting_person) + members + " (" + member.length + mContext.getString(R.string.person) + ")";
        }

        LinearLayout hide_ll = helper.getView(R.id.hide_ll);
        RelativeLayout ll_record = helper.getView(R.id.ll_record);
        if (item.getIsRecording() == 1 && !isChoose) {
            ll_record.setVisibility(View.VISIBLE);
        } else
            ll_record.setVisibility(View.GONE);
        ExpandMemberAdapter memberAdapter;
        List<ShowNormalStateBean> memberList = new ArrayList<>();
        // Built from the names alone with an empty mobile. It is used only when the item has no
        // member objects.
        for (int i = 0; i < member.length; i++) {
            memberList.add(new ShowNormalStateBean(member[i], ""));
        }
        RecyclerView iv_list_member = helper.getView(R.id.iv_list_member);
        if (item.getMembers() != null) {
            List<ShowNormalStateBean> memberListNew = new ArrayList<>();
            for (NormalMemberBean normalMemberBean : item.getMembers()) {
                memberListNew.add(new ShowNormalStateBean(normalMemberBean.getMemberName(), normalMemberBean.getMobile()));
            }
          // Order matters here. The own uid sets 3, being already selected then sets 2, and any
          // disabled match finally forces 3 again.
          if(isChoose){
              // state: 2 selected, 3 not selectable
              for (ShowNormalStateBean showNormalStateBean : memberListNew) {
                  SelectMemberItem selectItem = SelectMemberItem.createByNormalBean(showNormalStateBean);
                  if (showNormalStateBean.getUserid() == UCSChat.getUid()) {
                      showNormalStateBean.setState(3);
                  }
                  if (hadSelect.hasSelect(selectItem)) {
                      showNormalStateBean.setState(2);
                  }
                  // A disabled entry matches when either userid or number equals the member's.
                  for (SelectMemberItem disableSelectSet : hadSelect.getDisableSelectSet()) {
                      if(disableSelectSet.userid ==selectItem.userid||disableSelectSet.number ==selectItem.number){
                          showNormalStateBean.setState(3);
                      }
                  }
              }
          }

            memberAdapter = new ExpandMemberAdapter(isChoose, memberListNew);
        } else
            memberAdapter = new ExpandMemberAdapter(isChoose, memberList);
        ViewGroup.LayoutParams listParam = iv_list_member.getLayoutParams();
        // Fixes the nested list's height to rows times the measured row height. For example, 4
        // members at 30 px gives 120 px, so every row shows without inner scrolling.
        listParam.height = memberAdapter.getItemCount() * height;
        iv_list_member.setLayoutParams(listParam);
        iv_list_member.setLayoutManager(new LinearLayoutManager(mContext));
        iv_list_member.setAdapter(memberAdapter);

        ImageView ivPlay = helper.getView(R.id.tm_itemHistoryMeeting3_iv_play);
        ProgressBarCustom progressBarCustom = helper.getView(R.id.tm_itemHistoryMeeting3_pbcustom);

        // An expanded row replaces the member summary with the cost and shows hide_ll. Its time
        // label starts as "00:00/" plus the total duration.
        if (item.isExpand()) {
            helper.setText(R.id.tv_members, mContext.getString(R.string.meeting_cost) + item.getCost() + mContext.getString(R.string.yuan));
            hide_ll.setVisibility(View.VISIBLE);
            iv_go.setImageResource(R.drawable.dropdown);
            progressBarCustom.setStrTimeState("00:00/" + TimeUtils.convertSecondToMinute2(item.getDuration()));
        } else {
            helper.setText(R.id.tv_members, members);
            hide_ll.setVisibility(View.GONE);
            iv_go.setImageResource(R.drawable.go_r);
        }


        if (item.isExpand() && item.getIsRecording() == 1) {
            // A row whose recording matches the player's URL takes over mPlay and
            // mProgressBarCustom. If playing, it shows pause. If paused, it restores the saved
            // position. Otherwise it starts at zero.
            if (RecordPlayer.getInstance().getUrl().equals(item.getRecordURL())) {
                setView(progressBarCustom, ivPlay);
                if(RecordPlayer.getInstance().isPlaying()){
                    mPlay.setImageResource(R.drawable.pause);
                }else  if(RecordPlayer.getInstance().isPause()){
                   mPlay.setImageResource(R.drawable.play);
                   progressBarCustom.setCurrentPro(mPosition, mDuration);
               }else {
                    mPlay.setImageResource(R.drawable.play);
                    progressBarCustom.setCurrentPro(0, item.getDuration());
                }
            } else {
                ivPlay.setImageResource(R.drawable.play);
                progressBarCustom.setCurrentPro(0, item.getDuration());
            }

            // Attached only to expanded rows that have a recording. Other rows' play buttons get
            // no listener in this bind.
            ivPlay.setOnClickListener((v) -> {

                if (!NetWorkUtils.isAvailable(mContext)) {
                    ToastUtils.display(mContext, R.string.network_error);
                    return;
                }

                // The first tap on mobile data waits for the dialog. OK plays and Cancel only
                // dismisses, and later taps play at once because the flag stays false.
                if (NetWorkUtils.isMobileNetWork(mContext) && isNeedNoteMobileNet) {
                    isNeedNoteMobileNet = false;
                    TextDialogBuilder textDialogBuilder = new TextDialogBuilder(mContext);
                    textDialogBuilder.withMessageText(mContext.getString(R.string.current_not_wifi));
                    textDialogBuilder.withButton1Text(R.string.cancel);
                    textDialogBuilder.withButton2Text(R.string.ok);
                    textDialogBuilder.setButton2Click((v2) -> {
                        playRecord(item, ivPlay, progressBarCustom);
                        textDialogBuilder.dismiss();
                    });
                    textDialogBuilder.setButton1Click((v2) -> textDialogBuilder.dismiss());
                    textDialogBuilder.show();
                } else {
                    playRecord(item, ivPlay, progressBarCustom);
                }
            });
        }

    }


    /**
     * If the same URL is playing, it pauses. If the same URL is paused, it resumes. Otherwise,
     * including when a different URL is playing, it falls through to stop, load this URL, bind
     * this row's views and play.
     */
    private void playRecord(HistoryConfBean.ResultListBean item, ImageView ivPlay, ProgressBarCustom progressBarCustom) {
        if (RecordPlayer.getInstance().isPlaying()) {
            if (RecordPlayer.getInstance().getUrl().equals(item.getRecordURL())) {
                RecordPlayer.getInstance().pause();
                // mPlay is the button setView bound for the current URL, which is this row's when
                // the URLs match.
                mPlay.setImageResource(R.drawable.play);
                return;
            }
        } else if (RecordPlayer.getInstance().isPause() && RecordPlayer.getInstance().getUrl().equals(item.getRecordURL())) {
            RecordPlayer.getInstance().play();
            mPlay.setImageResource(R.drawable.pause);
            return;
        }

        // Stopping before setData ends the previous track. Calling setView afterwards resets the
        // old row's controls before this row's are taken over.
        RecordPlayer.getInstance().stop();
        RecordPlayer.getInstance().setData(item.getRecordURL());
        progressBarCustom.setCurrentPro(0, 0);
        setView(progressBarCustom, ivPlay);
        RecordPlayer.getInstance().play();
        ivPlay.setImageResource(R.drawable.pause);
    }
}
