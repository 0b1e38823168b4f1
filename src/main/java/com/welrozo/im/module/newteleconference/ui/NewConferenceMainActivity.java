/*
 * Runs the screen that starts a phone conference and then controls it. The "MODE" intent extra
 * decides which member-picker fragment is shown and whether the start panel or the control panel
 * appears. Starting a conference sends a create request over ShortWebSocket. The reply comes back
 * as CreateOrReservedConfEvent, which switches to the control panel and opens the LongWebSocket
 * connection. Later EventBus events keep the mute and record toggles and the elapsed-time title in
 * step with the server, and close the screen when the meeting ends. Conference state lives in the
 * TmCurrnetStateNew, TmCache and LongWebSocket singletons, and event delivery lasts from
 * initListener to onDestroy.
 */
package com.welrozo.im.module.newteleconference.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.calnotra.util.NetWorkUtils;
import cn.brameto.activity.R;

import com.brameto.base.BaseActivity;
import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.widget.HeaderView;
import com.tbruyelle.rxpermissions.SettingsCompat;
import com.welrozo.im.UCSChat;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.newteleconference.bean.NormalMemberBean;
import com.welrozo.im.module.newteleconference.bean.httpbeans.StringResultBean;
import com.welrozo.im.module.newteleconference.bean.websocketbeans.MemberStateBean;
import com.welrozo.im.module.newteleconference.event.HttpRequsetEvent.MeetingStateEvent;
import com.welrozo.im.module.newteleconference.event.LongWebSocketEvent.ConferenceStateEvent;
import com.welrozo.im.module.newteleconference.event.LongWebSocketEvent.EnterConfControlEvent;
import com.welrozo.im.module.newteleconference.event.LongWebSocketEvent.MemberStateEvent;
import com.welrozo.im.module.newteleconference.event.LongWebSocketEvent.TmTimeEvent;
import com.welrozo.im.module.newteleconference.event.OtherEvent.CancelRemoveModeEvent;
import com.welrozo.im.module.newteleconference.event.OtherEvent.RecoveryTextStateEvent;
import com.welrozo.im.module.newteleconference.event.ShortWebSocketEvent.CreateOrReservedConfEvent;
import com.welrozo.im.module.newteleconference.manager.TmActivityUtil;
import com.welrozo.im.module.newteleconference.manager.TmCache;
import com.welrozo.im.module.newteleconference.manager.TmCurrnetStateNew;
import com.welrozo.im.module.newteleconference.net.webSocket.LongWebSocket;
import com.welrozo.im.module.newteleconference.net.webSocket.ShortWebSocket;
import com.welrozo.im.module.newteleconference.ui.fragment.SelectMemberFragment;
import com.welrozo.im.module.newteleconference.ui.utils.DialogUtil;
import com.welrozo.im.sdk.UCSConfig;
import com.welrozo.im.utils.ActivityUtil;
import com.welrozo.im.utils.CommonUtil;
import com.welrozo.im.utils.SharePrefs;
import com.welrozo.im.utils.TimeUtils;
import com.welrozo.im.widget.MyFloatView;
import com.welrozo.voip.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.easydarwin.easyclient.EasyclientConfig;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewConferenceMainActivity extends BaseActivity {

    /**
     * These four values are read from the "MODE" intent extra and chosen between by the switch in
     * initComponentValue.
     */
    public static final int FROMMAIN = 1;
    public static final int FROMHISTORY = 2;
    public static final int FROMNORMAL = 3;
    public static final int FROMMEETING = 4;
    /**
     * initDatas rereads MODE and Tmid from the current intent, both on create and on every new
     * intent.
     */
    private int MODE;
    /**
     * Only FROMMEETING uses Tmid, passing it to checkConfID. getStringExtra replaces the initial
     * "" with null when the "TMID" extra is absent.
     */
    private String Tmid="";
    /**
     * The control panel and the start panel are shown one at a time, switched by showCall and
     * showControl.
     */
    @BindView(R.id.conf_control_layout)
    LinearLayout conf_control_layout;
    @BindView(R.id.conf_start_layout)
    LinearLayout conf_start_layout;
    /**
     * muteLayout and recoderLayout keep their layout visibility until setTime receives a nonzero
     * enter time.
     */
    @BindView(R.id.conf_all_mute)
    LinearLayout muteLayout;
    @BindView(R.id.conf_recoder)
    LinearLayout recoderLayout;
    /**
     * Each toggle is a pair of layouts, normal and press, with one of the pair visible. Clicks
     * swap them with onFlipAnim, and EnterConfControlEvent sets them directly from server state.
     */
    @BindView(R.id.ll_calling_hf_nromal)
    LinearLayout ll_calling_hf_normal;
    @BindView(R.id.ll_calling_hf_press)
    LinearLayout ll_calling_hf_press;
    @BindView(R.id.ll_calling_keyboard_icon)
    LinearLayout ll_calling_keyboard_icon;
    @BindView(R.id.ll_calling_mic_normal)
    LinearLayout ll_calling_mic_off_normal;
    @BindView(R.id.ll_calling_mic_press)
    LinearLayout ll_calling_mic_off_press;
    @BindView(R.id.mHeaderView)
    HeaderView mHeaderView;
    @BindView(R.id.tv_mute)
    TextView tvMute;
    @BindView(R.id.tv_record)
    TextView tvRecord;
    @BindView(R.id.iv_start_conf)
    ImageView iv_start_conf;
    /**
     * initComponentValue builds a new fragment on every call and replaces it into
     * frame_select_member.
     */
    private SelectMemberFragment selectMemberFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_conference_main;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
    }


    /**
     * ButterKnife.bind must run before initComponentValue, because that method uses the bound
     * header and layouts right away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSwipeBackLayout().setEnableGesture(false);//禁止滑动
        ButterKnife.bind(this);

        initDatas();
        initComponentValue();
    }

    private void initDatas() {
        // When the extra is missing, the mode falls back to FROMNORMAL.
        MODE = getIntent().getIntExtra("MODE",FROMNORMAL);
        Tmid = getIntent().getStringExtra("TMID");
    }

    @Override
    public void initListener() {
        SDEventManager.register(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * setIntent comes first so that initDatas reads the new extras and not the ones the activity
     * was launched with. The header, panels and fragment are then rebuilt for the new mode.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        initDatas();
        initComponentValue();
    }

    /**
     * Sets up the header, whose right text opens HistoryConfActivity and whose left icon acts as
     * back. The mode then picks the fragment flags and the starting panel. FROMMAIN starts a
     * conference at once from the cached selection. FROMMEETING reconnects to Tmid and shows the
     * control panel.
     */
    protected void initComponentValue() {
        mHeaderView.setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
                .initShowView(true,false,true,false)
                .setHeaderRightText(R.string.conference_history_conference)
                .setChildClickListener(new HeaderView.OnChildClickListener() {
                    @Override
                    public void onRight1() {
                        Intent intent = new Intent(NewConferenceMainActivity.this,HistoryConfActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onRight2() {

                    }

                    @Override
                    public void onLeft() {
                        NewConferenceMainActivity.this.onBackPressed();
                    }
                });
        switch (MODE){
            case FROMMAIN:
                // newInstance is called on a fresh SelectMemberFragment, and the instance it
                // returns is the one kept.
                selectMemberFragment = new SelectMemberFragment().newInstance(true,true,true);
                createConf();//已选联系人在开会
                break;
            case FROMHISTORY:
                showCall();
                selectMemberFragment = new SelectMemberFragment().newInstance(true,true,false);
                break;
            case FROMNORMAL:
                TmActivityUtil.isMeeting(false);
                selectMemberFragment = new SelectMemberFragment().newInstance(true,false,false);
                break;
            case FROMMEETING:
                selectMemberFragment = new SelectMemberFragment().newInstance(true,false,true);
                checkConfID(Tmid);
                showControl();
                mHeaderView.initShowView(true,false,false,false);
                break;
        }

        // commitAllowingStateLoss does not throw when the activity's state has already been saved,
        // as can happen when this runs from onNewIntent. In that case the fragment change may be
        // lost on restore.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_select_member, selectMemberFragment);
        transaction.commitAllowingStateLoss();

    }



    /**
     * Any exception from LongWebSocket is printed and swallowed, so RecoveryTextStateEvent is
     * still posted and the control panel is still shown.
     */
    private void checkConfID(String confID) {//mainActivity点击曾经的Meeing，这里存在三种状态，1.mainActivity和这里的状态是一样的，直接打开控制面板2.这里空闲，直接开启连接即可3。两个都有会议，则先关闭已有的，再打开连接
        mHeaderView.initShowView(true,false,false,false);
        try {
            if (LongWebSocket.getInstance().isConnetioned()) {
                // A live connection is reused only when its tmConfId equals the requested id
                // exactly.
                if (LongWebSocket.getInstance().tmConfId.equals(confID)) {
                    LongWebSocket.getInstance().openControl();
                } else {
                    // The current connection is closed before a new one is started for confID.
                    LongWebSocket.getInstance().closeConnection();
                    LongWebSocket.getInstance().startConnection(confID);
                }
            } else {
                LongWebSocket.getInstance().startConnection(confID);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBus.getDefault().post(new RecoveryTextStateEvent());

        showControl();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MeetingStateEvent event){
        if (event.isMeeting()) {//会议中
            checkConfID(event.getConfID());
        } else {
            if (LongWebSocket.getInstance().isConnetioned()) {
                // This only resets the connection flag; closeConnection is not called here.
                LongWebSocket.getInstance().isConnetioned = false;
            }
            showCall();
            TmCurrnetStateNew.getInstance().stateClear();
        }
    }
    @OnClick(R.id.conf_start_layout)
    public void startConf(View view) {
        if (checkNetwork()) {
            createConf();
            EventBus.getDefault().post(new CancelRemoveModeEvent());
        }
    }

    private boolean checkNetwork() {
        // A result of 0 means no network, and any other value counts as available.
        int netWorkIsAvailable = NetWorkUtils.netWorkAvailable(this);
        if(netWorkIsAvailable == 0){
            ToastUtils.display(getActivity(), R.string.conference_network_connection_failed_please_check_the_network);
            return false;
        }
        return true;
    }

    /**
     * createConf sets isCreating after it sends its request. isMeeting becomes true on
     * EnterConfControlEvent and false when the conference is ended or its state reports an end.
     */
    boolean isCreating = false;
    boolean isMeeting = false;

    /**
     * Index 0 of the cached list is never treated as a participant: the loop starts at 1, and a
     * list of size 1 is rejected with a toast. Only entries with role 2 are added, with "-" and
     * "+86" removed from their numbers; for example "+86138-0000" becomes "1380000".
     */
    private void createConf() {//去发起会议
        List<NormalMemberBean> lst = new ArrayList<>();
        List<MemberStateBean> lst_beans = TmCache.getListBeanForStartTm();
        int size = lst_beans.size();
        if(size == 1){
            ToastUtils.display(getActivity(), R.string.conference_please_select_participants);
            return;
        }
        for (int i = 1; i < size; i++) {
            if(lst_beans.get(i).getMemberRole() == 2) {
                lst.add(new NormalMemberBean(
                        lst_beans.get(i).getMemberName(),
                        lst_beans.get(i).getConfPhoneNum().replaceAll("-", "").replace("+86", "")));
            }
        }
        // The topic joins the user's nickname with the first one or two participant names, using
        // "、". If no entry has role 2, lst.get(0) throws, the catch prints it, and topic stays "".
        String topic = "";
        try {
            if (lst.size() >= 2) {
                topic = UCSChat.getUserInfoEntity().getNickName() + "、"
                        + lst.get(0).getMemberName() + "、"
                        + lst.get(1).getMemberName();
            } else {
                topic = UCSChat.getUserInfoEntity().getNickName()+"、"+ lst.get(0).getMemberName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A topic of 26 characters, for example, is cut to its first 20.
        if(topic.length() > 20){//截断过长的会议主题
            topic = topic.substring(0,20);
        }
        // cmu is the attend number saved for this uid when one exists, and otherwise the uid as a
        // string.
        String cmu = "";
        if (!TextUtils.isEmpty(SharePrefs.getTmAttendNumber("" + UCSChat.getUid()))) {
            cmu = SharePrefs.getTmAttendNumber("" + UCSChat.getUid());//读取本地文件
        } else {
            cmu = "" + UCSChat.getUid();//字符串形式的uid
        }
        // The outcome arrives later as CreateOrReservedConfEvent; the subject is stored before any
        // reply comes back.
        ShortWebSocket.getInstance().createConferenceNow(topic,
                cmu, 1, lst);
        TmCurrnetStateNew.getInstance().setSubject(topic);
        isCreating = true;
    }

    @OnClick({R.id.ll_calling_mic_normal, R.id.ll_calling_mic_press})
    public void onMicOffClick(View view) {
        if (view.getId() == com.welrozo.voip.R.id.iv_calling_mic_off) {
            LongWebSocket.getInstance().muteAll(1);
            tvMute.setText(R.string.conference_cancel_banned_speaking);
            EventBus.getDefault().post(new MemberStateEvent(new MemberStateBean(
                    getActivity().getString(R.string.conference_you_have_banned_speaking), "", 3, 0, "")));
            onFlipAnim(ll_calling_mic_off_normal,ll_calling_mic_off_press);
        } else {
            LongWebSocket.getInstance().muteAll(0);
            tvMute.setText(R.string.conference_banned_speaking);
            EventBus.getDefault().post(new MemberStateEvent(new MemberStateBean(
                    getActivity().getString(R.string.conference_you_have_cancel_banned_speaking), "", 3, 0, "")));
            onFlipAnim(ll_calling_mic_off_press,ll_calling_mic_off_normal);
        }
    }

    @OnClick(R.id.conf_over_iv)
    public void onConfOverClick(View view) {
        if (!LongWebSocket.getInstance().isConnetioned) {
            ToastUtils.displayInMid(getActivity(), R.string.conference_disconnected_conference_reconnecting_now_please_try_again_later);
            LongWebSocket.getInstance().reContract();
            return;
        }
        DialogUtil.showCancelOrOkDialog(this, getActivity().getString(R.string.conference_prompt), getActivity().getString(R.string.conference_ended_the_meeting), v1 -> {
            LongWebSocket.getInstance().ConfOver();
            ToastUtils.display(NewConferenceMainActivity.this, R.string.conference_exiting);
            isMeeting = false;
            if (!NetWorkUtils.isAvailable(UCSChatApplication.mContext)) {
                ToastUtils.displayInMid(getActivity(), R.string.conference_the_network_is_disconnected_please_check);
            }
        }).show();

    }

    @OnClick({R.id.ll_calling_hf_nromal, R.id.ll_calling_hf_press})
    public void onRecordClick(View view) {
        if (view.getId() == com.welrozo.voip.R.id.iv_calling_hf) {
            LongWebSocket.getInstance().recordConf(1);
            tvRecord.setText(R.string.conference_pause_conference_recording);
            EventBus.getDefault().post(new MemberStateEvent(new MemberStateBean(
                    getActivity().getString(R.string.conference_you_hava_started_recording_the_meeting), "", 3, 0, "")));
            onFlipAnim(ll_calling_hf_normal,ll_calling_hf_press);
        } else {
            LongWebSocket.getInstance().recordConf(0);
            tvRecord.setText(R.string.conference_conference_recording);
            EventBus.getDefault().post(new MemberStateEvent(new MemberStateBean(
                    getActivity().getString(R.string.conference_you_hava_paused_the_recording_of_the_meeting), "", 3, 0, "")));
            onFlipAnim(ll_calling_hf_press,ll_calling_hf_normal);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CreateOrReservedConfEvent event) {
        if (event.getMsgCode().equals("200")) {
            showControl();
            TmCache.clear_Lst_bean_textState();
            TmCurrnetStateNew.getInstance().setCurrentTmId(""+event.getConfID());
            TmCurrnetStateNew.getInstance().setCurrentConferenceState(2);
            EventBus.getDefault().post(new MemberStateEvent(new MemberStateBean(
                    TimeUtils.getNowOnlyTimeStr(), getActivity().getString(R.string.conference_convene_meeting_successfully_and_inviting_participant), "", 3, "")));
            mHeaderView.initShowView(true,false,false,false).setHeaderTitleText(R.string.conference_convene_meeting);
            try {
                LongWebSocket.getInstance().startConnection(TmCurrnetStateNew.getInstance().getCurrentTmId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            TmCurrnetStateNew.getInstance().stateClear();
            String message;
            if (event.getMsgCode().equals("302")) {
                message = getActivity().getString(R.string.conference_the_user_information_is_abnormal_please_try_login_again);
            } else if (event.getMsgCode().equals("353")) {
                message = event.getMsg();
            } else if (event.getMsgCode().equals("430") || event.getMsgCode().equals("201")) {
                message = getActivity().getString(R.string.conference_the_server_is_busy_please_try_again_later);
            } else {
                message = event.getMsg();
            }
            // Only code 353 gets the two-button dialog, whose second button opens the audio
            // conference guide URL in a web view.
            if (event.getMsgCode().equals("353")) {
                DialogUtil.showNoMoneyDialog(this, getActivity().getString(R.string.conference_prompt), message, getActivity().getString(R.string.conference_i_got_it), getActivity().getString(R.string.conference_read_more), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityUtil.toWebViewActivity(NewConferenceMainActivity.this,UCSConfig.getConfigSharedPreferencesManager().getgetAudioConferenceGuideUrl(getActivity()));
                    }
                }).show();//跳转网页
            } else {
                DialogUtil.showOkDialog(this, getActivity().getString(R.string.conference_prompt), message);
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EnterConfControlEvent event) {
        isMeeting = true;
        int mute = event.getMute();
        int recordStatus = event.getRecordStatus();
        if (mute == 1) {//出现禁麦状态
			ll_calling_mic_off_press.setVisibility(View.VISIBLE);
			ll_calling_mic_off_normal.setVisibility(View.GONE);
            tvMute.setText(R.string.conference_cancel_banned_speaking);
		} else {//解禁状态
			ll_calling_mic_off_press.setVisibility(View.GONE);
			ll_calling_mic_off_normal.setVisibility(View.VISIBLE);
            tvMute.setText(R.string.conference_banned_speaking);
        }
        if (recordStatus == 1) {//会议录音中
            tvRecord.setText(R.string.conference_pause_conference_recording);
            ll_calling_hf_normal.setVisibility(View.GONE);
            ll_calling_hf_press.setVisibility(View.VISIBLE);
        } else {//会议未录音
            tvRecord.setText(R.string.conference_conference_recording);
            ll_calling_hf_normal.setVisibility(View.VISIBLE);
            ll_calling_hf_press.setVisibility(View.GONE);
        }
        List<MemberStateBean> lst = event.getMembers();
        for (MemberStateBean bean : lst) {
            if (bean.getMemberRole() == 1) {//寻找当前会议的管理员的时间
                setTime(bean.getEnterTime());
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TmTimeEvent event) {
        setTime(event.getTime());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StringResultBean event) {
        if (event.getMsgCode().equals("307")) {//收到307时销毁页面
            finish();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ConferenceStateEvent event) {
        int state = event.getConferenceState();
        if (state == 21 || state == 4 || state == 30 ||
                state == 42 || state == 43 || state == 46) {
            mHeaderView.setHeaderTitleText(R.string.conference_the_meeting_has_ended_and_is_exiting_now);
            TmCurrnetStateNew.getInstance().stateClear();
            finishAfter3Sec();
            isMeeting = false;
        }
    }

    /**
     * After 15 seconds this shows the network-failed toast on the main thread and does nothing
     * else.
     */
    private void finishAfter15Sec() {
        Observable.timer(15, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            ToastUtils.displayInMid(getActivity(), R.string.conference_network_request_failed_please_try_again_later);
        });
    }

    private void finishAfter3Sec() {
        // The timer result is delivered on the main thread, so finish runs there.
        Observable.timer(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> finish());
    }

    /**
     * Holds the one ticking title timer. setTime disposes it before replacing it, and onDestroy
     * disposes it.
     */
    private Disposable timeDisposable;

    /**
     * A time of 0 is treated as unknown and ignored. An enter time in the future is clamped to
     * now; because the check uses integer division, only gaps of a full second or more count. With
     * now at 10000, time 12000 gives -2 and is clamped, while time 10500 gives -500/1000 = 0 and
     * is kept.
     */
    private void setTime(long time) {
        if (time == 0) {
            return;
        }
        recoderLayout.setVisibility(View.VISIBLE);
        muteLayout.setVisibility(View.VISIBLE);
        if((System.currentTimeMillis() - time) / 1000 < 0){//这里进入时间超前才矫正
            time = System.currentTimeMillis();
        }
        // The lambda below needs an effectively final copy, since time may have been reassigned
        // above.
        long finalTime = time;
        if (timeDisposable != null) {
            timeDisposable.dispose();
        }
        // The first tick comes after one second, and each tick sets the title to the running text
        // plus the seconds since finalTime. A tick is skipped when the header view is null.
        timeDisposable = Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            if (mHeaderView == null) {
                return;
            }
            mHeaderView.setHeaderTitleText(getActivity().getString(R.string.conference_the_meeting_is_going_now) + CommonUtil.formatCallingTimeStr((System.currentTimeMillis() - finalTime) / 1000));
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (TmCurrnetStateNew.getInstance().getCurrentConferenceState() == 3) {
            boolean hasPermission = SettingsCompat.canDrawOverlays(getActivity());
            if (hasPermission) {
                MyFloatView.createView();
            }
            if (EasyclientConfig.getInstance().getConferenceStateListener() != null)
                EasyclientConfig.getInstance().getConferenceStateListener().windowPermisson(
                        hasPermission);
        }
    }

    @Override
    protected void onResume() {
        boolean hasPermission = SettingsCompat.canDrawOverlays(getActivity());
        MyFloatView.destroyView();
        super.onResume();
    }







    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDEventManager.unregister(this);
        if (timeDisposable != null) {
            timeDisposable.dispose();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Flips in two stages. invisView turns from 0 to 90 degrees on Y until it is edge-on and is
     * then hidden. Only after that does visView become visible and turn from -90 back to 0. The
     * second animator starts from the first one's end listener, so the two never overlap.
     */
    private void onFlipAnim(LinearLayout invisView,LinearLayout visView){
        ObjectAnimator invi2vi=ObjectAnimator.ofFloat(invisView,"rotationY",0,90);
        ObjectAnimator vi2invi=ObjectAnimator.ofFloat(visView,"rotationY",-90,0);
        invi2vi.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationEnd(Animator animation){
                invisView.setVisibility(View.GONE);
                vi2invi.start();
                visView.setVisibility(View.VISIBLE);
            }
        });
        invi2vi.start();
    }

    /**
     * Shows the start panel and hides the control panel.
     */
    public void showCall(){
        conf_control_layout.setVisibility(View.GONE);
        conf_start_layout.setVisibility(View.VISIBLE);
    }
    /**
     * Shows the control panel and hides the start panel.
     */
    public void showControl(){
        conf_start_layout.setVisibility(View.GONE);
        conf_control_layout.setVisibility(View.VISIBLE);
    }

    @Override
    public String getPageRecordTag() {
        return "电话会议";
    }



}
