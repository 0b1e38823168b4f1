package com.welrozo.voip.activity.video;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameto.base.eventbus.SDEventManager;
import com.welrozo.voip.R;
import com.welrozo.voip.VNotificationCall;
import com.welrozo.voip.base.BaseVoipActivity;
import com.welrozo.voip.event.CallEndStickyEvent;
import com.welrozo.voip.event.CallUserInfoEvent;
import com.welrozo.voip.server.VoipService;
import com.welrozo.voip.utils.SipPhoneOperater;
import com.welrozo.voip.utils.VCommonUtil;
import com.welrozo.voip.utils.VToastUtils;
import com.welrozo.voip.widget.VideoFloatView;
import com.dalromex.CameraView;
import com.dalromex.H264View;
import com.dalromex.VideoSender;
import com.dalromex.VideoSource;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <pre>
 *     desc   : 视频通话界面
 * </pre>
 * Shows the peer's video full screen and the own camera in a corner; the call's sender and source
 * come from VoipService once it is bound.
 */
public class VideoActivity extends BaseVoipActivity<VideoPresenter> implements VideoContract.VideoView, VoipService.PhoneEventCallBack, View.OnClickListener {
    private H264View mRemoteView;
    private CameraView mLocalView;
    private TextView mNameText, mStateText;
    private ImageView mHangupView;
    private VoipService mVoipService;
    private boolean isShowToUser = false;

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        bindService(new Intent(this, VoipService.class), mServiceConnection, Context.BIND_AUTO_CREATE);
        super.onCreate(savedInstanceState);
        SDEventManager.register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_call;
    }

    @Override
    protected void initView() {
        mRemoteView = findViewById(R.id.video_remote_view);
        mLocalView = findViewById(R.id.video_local_view);
        mNameText = findViewById(R.id.video_text_name);
        mStateText = findViewById(R.id.video_text_state);
        mHangupView = findViewById(R.id.video_iv_hangup);
    }

    @Override
    protected void initData() {
        // The floating view hands back the camera facing and resolution it used.
        mLocalView.setFront(getIntent().getBooleanExtra("isFront", true));
        mLocalView.setResolution(getIntent().getIntExtra("resolution", 0));
        String name = SipPhoneOperater.getInstance().getSipLineState().getCurrentUserName();
        mNameText.setText(name != null && name.length() > 0 ? name
                : String.valueOf(SipPhoneOperater.getInstance().getSipLineState().getCurrentUserNumber()));
        updateState();
    }

    @Override
    public void initListener() {
        mHangupView.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        isShowToUser = true;
        VideoFloatView.destroyView();
        VNotificationCall.getInstance().cancelNotificationIncoming();
        VNotificationCall.getInstance().cancelNotificationCall();
        attachVideo();
        updateState();
    }

    @Override
    public void onPause() {
        super.onPause();
        isShowToUser = false;
    }

    @Override
    protected void onStop() {
        if (mVoipService != null) {
            mVoipService.showCallNotification();
            mVoipService.showFloatView();
        }
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        if (mVoipService != null && !mVoipService.sendEvent(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        clearSetting();
        SDEventManager.unregister(this);
        super.onDestroy();
    }

    /**
     * The sender and source exist from the moment the call connects.
     */
    private void attachVideo() {
        if (mVoipService == null) {
            return;
        }
        VideoSender sender = mVoipService.getSender();
        VideoSource source = mVoipService.getSource();
        if (sender != null) {
            sender.setCamera(mLocalView);
        }
        if (source != null) {
            mRemoteView.setSource(source);
        }
    }

    private void updateState() {
        if (SipPhoneOperater.getInstance().getSipLineState().isTalking()) {
            mStateText.setText(VCommonUtil.formatCallingTimeStr((System.currentTimeMillis()
                    - SipPhoneOperater.getInstance().getSipLineState().getStartTalkingTime()) / 1000));
        } else {
            mStateText.setText(R.string.callinfo_wait_for_invitation_3);
        }
    }

    private void clearSetting() {
        if (mVoipService != null) {
            mVoipService.removePhoneEventCallBack(this.getLocalClassName());
        }
        if (mServiceConnection != null) {
            unbindService(mServiceConnection);
            mVoipService = null;
            mServiceConnection = null;
        }
    }

    private void closeCall(int line) {
        int currentConnectLine = SipPhoneOperater.getInstance().getSipLineState().getCurrentConnectLine();
        // Closes of other lines are ignored, as on the voice screen.
        if (currentConnectLine != 0 && line != currentConnectLine) {
            return;
        }
        if (SipPhoneOperater.getInstance().getSipLineState().getStartTalkingTime() > 0 && !SipPhoneOperater.getInstance().getSipLineState().isMyHandup()) {
            VToastUtils.displayInMid(this, getString(R.string.videocall_behangup));
        }
        clearSetting();
        finish();
    }

    @Override
    public void onClick(View v) {
        if (VCommonUtil.isFastDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.video_iv_hangup) {
            int line = SipPhoneOperater.getInstance().getSipLineState().getCurrentConnectLine();
            if (mVoipService != null) {
                mVoipService.hangup(line);
            }
            clearSetting();
            finish();
        }
    }

    @Override
    public void onStartTiming() {
    }

    @Override
    public void onTiming(long count) {
        if (isShowToUser) {
            updateState();
        }
    }

    @Override
    public void onLostStream(int line) {
        if (isShowToUser) {
            VToastUtils.displayInMidLong(this, R.string.net_work_error_wait_reconnect);
        }
    }

    @Override
    public void onConnect(int line, boolean isVideo) {
        attachVideo();
        updateState();
    }

    @Override
    public void onLineClose(int line, int closeReason) {
        closeCall(line);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CallUserInfoEvent event) {
        if (event != null && SipPhoneOperater.getInstance().getSipLineState().getCurrentUserNumber() == event.getUserNumber()) {
            mNameText.setText(event.getNickName());
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void EventBusSticky(CallEndStickyEvent event) {
        if (event != null) {
            closeCall(event.getLine());
        }
    }

    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (service instanceof VoipService.MyBinder) {
                mVoipService = ((VoipService.MyBinder) service).getService();
                mVoipService.setPhoneEventCallback(VideoActivity.this.getLocalClassName(), VideoActivity.this);
                attachVideo();
            }
        }
    };
}
