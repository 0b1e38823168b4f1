/*
 * Shows the incoming-call screen for a SIP call and turns the user's choice into answer or hangup
 * calls on a bound VoipService. On creation it registers for EventBus events, binds the service
 * and prepares a proximity wake lock. The voice or video view is chosen from the shared SIP line
 * state, and the caller's line, id, name and avatar are read from that same state. Button presses
 * come back from the view through PhoneControlLisener, and the end of the line arrives either as a
 * sticky CallEndStickyEvent or as the service's onLineClose callback. Answering, rejecting and a
 * line end all go through finishIncoming, which unbinds before the screen closes, and onStop posts
 * a notification while the call is still ringing.
 */
package com.welrozo.voip.activity.income;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.view.Gravity;
import android.view.WindowManager;

import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.utils.UCSLogUtils;
import com.welrozo.voip.VNotificationCall;
import com.welrozo.voip.activity.video.VideoActivity;
import com.welrozo.voip.activity.voice.VoiceActivity;
import com.welrozo.voip.base.BaseVoipActivity;
import com.welrozo.voip.dialog.IncomingMoreDialog;
import com.welrozo.voip.dialog.VideoIncomingChatDialog;
import com.welrozo.voip.event.CallEndStickyEvent;
import com.welrozo.voip.event.CallUserInfoEvent;
import com.welrozo.voip.event.SystemCallIncomeEvent;
import com.welrozo.voip.event.SystemPhoneConnectEvent;
import com.welrozo.voip.server.VoipService;
import com.welrozo.voip.utils.SipPhoneOperater;
import com.welrozo.voip.utils.VCommonUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能: 来电Activity
 */
public class CallIncomeActivity extends BaseVoipActivity<CallIncomePresenter> implements CallIncomeContract, PhoneControlLisener, AudioManager.OnAudioFocusChangeListener, VoipService.PhoneEventCallBack {
    /**
     * Intent extra keys written by startThisActivity; the screen itself reads the line, media type
     * and name from SipPhoneOperater's line state.
     */
    public static final String INCOME_LINE_NUMBER = "income_line_number";
    public static final String INCOME_USER_NAME = "income_user_name";
    public static final String IS_VIDEO = "is_video";
    private ViewCallIncoming mViewCallIncoming;//语音来电界面
    private ViewVideoIncoming mViewVideoIncoming;//视频来电界面
    /**
     * Zero means no line is known yet, and the line-end handlers then treat any ending line as
     * this call.
     */
    private int mIncomeLine = 0;//来电的线路
    private boolean mIsVideo = false;//来电是否是视频
    private String mIncomeUserId = "0";//来电人id
    private String mIncomeUserName = "";//来电人名称
    private String mUserHead = "";//来电人头像
    /**
     * True only between onResume and onPause; caller-info updates reach the views at once only
     * while it is set.
     */
    private boolean isShowToUser = false;
    private VoipService mVoipService;
    /**
     * Holds the result of bindService, so unbinding is attempted only when the bind was accepted.
     */
    private boolean isBound = false;

    /**
     * NEW_TASK allows starting from a non-activity context. SINGLE_TOP means a second start while
     * this screen is already on top reuses it instead of stacking another.
     */
    public static void startThisActivity(Context mContext, int incomeLine, boolean isVideo, String incomeUserName) {
        Intent intent = new Intent(mContext, CallIncomeActivity.class);
        intent.putExtra(INCOME_LINE_NUMBER, incomeLine);
        intent.putExtra(IS_VIDEO, isVideo);
        intent.putExtra(INCOME_USER_NAME, incomeUserName);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        UCSLogUtils.w("voip:service______CallIncomeActivity===start");
        super.onCreate(savedInstanceState);
        // Registered before binding so sticky call-end and caller-info events posted earlier are
        // delivered as soon as the screen starts.
        SDEventManager.register(this);//注册EventBus
        isBound = this.bindService(new Intent(this, VoipService.class), mServiceConnection, Context.BIND_AUTO_CREATE);
        initDeviceManager();//屏幕感应管理器
    }

    @Override
    protected int getLayoutId() {
        // Only one of the two view fields is ever set, and later code tells voice from video by
        // which one is non-null. The window flags light the screen and show it over the lock
        // screen while it rings.
        mIsVideo = SipPhoneOperater.getInstance().getSipLineState().isVideo();
        if (mIsVideo) {
            mViewVideoIncoming = new ViewVideoIncoming(this, this);
            setContentView(mViewVideoIncoming);
        } else {
            mViewCallIncoming = new ViewCallIncoming(this, this);
            setContentView(mViewCallIncoming);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        return 0;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void doAfterSetContentView(Bundle savedInstanceState) {
        mIncomeLine = SipPhoneOperater.getInstance().getSipLineState().getCurrentConnectLine();
        mIsVideo = SipPhoneOperater.getInstance().getSipLineState().isVideo();
        mIncomeUserName = SipPhoneOperater.getInstance().getSipLineState().getCurrentUserName();
        mUserHead = SipPhoneOperater.getInstance().getSipLineState().getCurrentUserHead();
        if (SipPhoneOperater.getInstance().getSipLineState().getIncomeCallState() != null
                && SipPhoneOperater.getInstance().getSipLineState().getIncomeCallState().getLineNumber() == mIncomeLine) {
            mIncomeUserId = String.valueOf(SipPhoneOperater.getInstance().getSipLineState().getIncomeCallState().getIncomeUserId());
        } else {
            mIncomeUserId = SipPhoneOperater.getLinePhoneNumber(mIncomeLine);
        }
        super.doAfterSetContentView(savedInstanceState);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initData() {
        initComponentValue();
    }

    @Override
    public void initListener() {

    }

    /**
     * Pushes the current caller values into whichever view exists and attaches this activity as
     * its listener. It runs again on each resume and on caller-info updates, so it must stay safe
     * to repeat.
     */
    private void initComponentValue() {
        if (mViewCallIncoming != null) {
            mViewCallIncoming.initUIvalue(mIncomeUserId, mIncomeUserName, mUserHead);
            mViewCallIncoming.setOnUIeventListener(this);
        }
        if (mViewVideoIncoming != null) {
            // The video view takes the avatar before the name, the reverse of the voice view's
            // order.
            mViewVideoIncoming.initValue(mIncomeUserId, mUserHead, mIncomeUserName);
            mViewVideoIncoming.setPhoneControlLisener(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SystemPhoneConnectEvent event) {
        // A connected system phone call closes the screen without hanging up the SIP line; onStop
        // then decides whether the ringing notification is shown.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SystemCallIncomeEvent event) {
        finish();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CallUserInfoEvent event) {
        // Sticky, so caller details posted before this screen registered are still applied. Only
        // the event for the current user number is used. While the screen is hidden, the new name
        // and avatar wait in the fields until onResume pushes them.
        if (event != null && SipPhoneOperater.getInstance().getSipLineState().getCurrentUserNumber() == event.getUserNumber()) {
            mIncomeUserName = event.getNickName();
            mUserHead = event.getAvatar();
            if (isShowToUser) {
                initComponentValue();
            }
        }
    }

    /**
     * 功能: 通话结束
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void EventBusSticky(CallEndStickyEvent event) {
        if (event != null) {
            if (mIncomeLine > 0 && event.getLine() != mIncomeLine) {//如果不是等待通话线路，直接返回
                return;
            }
            // When the other side ended the call, the voice accept button is disabled so it cannot
            // be pressed during the closing animation.
            if (!SipPhoneOperater.getInstance().getSipLineState().isMyHandup() && mViewCallIncoming != null && !mIsVideo) {//如果不是本人挂断
                mViewCallIncoming.setBtn_acceptEnable(false);
            }
            finishIncoming();
        }
    }

    @Override
    public void onStartTiming() {

    }

    @Override
    public void onTiming(long time) {

    }

    @Override
    public void onLostStream(int lineId) {

    }

    @Override
    public boolean onClickHangup() {
        // A fast double click returns false without rejecting.
        if (VCommonUtil.isFastDoubleClick()) {
            return false;
        }
        reject();
        return true;
    }

    @Override
    public boolean onClickAccept() {
        // Returns false on a fast double click or before the service has connected, which leaves
        // the voice view's accept button enabled for another try. On success, the line is answered
        // with the ringing media type and the notification is dropped. The in-call screen for that
        // type is then started and this screen closes.
        if (VCommonUtil.isFastDoubleClick()) {
            return false;
        }
        if (mVoipService == null) {
            return false;
        }
        mVoipService.answer(mIncomeLine, mIsVideo);
        VNotificationCall.getInstance().cancelNotificationIncoming();
        if (mIsVideo) {
            startActivity(new Intent(this, VideoActivity.class));
        } else {
            startActivity(new Intent(this, VoiceActivity.class));
        }
        finishIncoming();
        return true;
    }

    @Override
    public boolean onClickSendMsg() {
        // The video screen opens IncomingMoreDialog and the voice screen VideoIncomingChatDialog;
        // in both, sending a message rejects the call. Always returns false.
        if (mIsVideo) {
            IncomingMoreDialog incomingMoreDialog = new IncomingMoreDialog(
                    this, Gravity.BOTTOM, mIncomeUserName, String.valueOf(mIncomeLine));
            incomingMoreDialog.show();
            incomingMoreDialog.setOnSendImListener(new IncomingMoreDialog.OnSendImListener() {
                @Override
                public void onSendIm(String msg) {
                    reject();
                }
            });
        } else {
            VideoIncomingChatDialog videoIncomingChatDialog = new VideoIncomingChatDialog(this, Gravity.BOTTOM, mIncomeLine);
            videoIncomingChatDialog.show();
            videoIncomingChatDialog.setOnSendImListener(new IncomingMoreDialog.OnSendImListener() {
                @Override
                public void onSendIm(String msg) {
                    reject();
                }
            });
        }
        return false;
    }

    private SensorManager sensorManager;

    private PowerManager localPowerManager;

    @Override
    protected void onResume() {
        // Marks the screen visible and reapplies caller values that may have changed while it was
        // hidden. It then drops the ringing notification and starts listening to the proximity
        // sensor.
        super.onResume();
        isShowToUser = true;
        initComponentValue();
        VNotificationCall.getInstance().cancelNotificationIncoming();
        sensorManager.registerListener(sensorEventListener, sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY),
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    protected void onPause() {
        // Stops the sensor and releases the wake lock if it is held, so the screen is not left off
        // after leaving. isShowToUser is cleared only after the base call.
        if (null != sensorManager)
            sensorManager.unregisterListener(sensorEventListener);
        if ((null != localWakeLock) && (localWakeLock.isHeld()))
            localWakeLock.release();
        super.onPause();
        this.isShowToUser = false;
    }

    @Override
    protected void onStop() {
        // While the call still rings and no call is active, a notification is posted so the user
        // can get back to it after leaving the screen; otherwise any such notification is removed.
        if (SipPhoneOperater.getInstance().getSipLineState().isInComing() && !SipPhoneOperater.getInstance().getSipLineState().isTalking()) {//有来电并且没有正在通话
            VNotificationCall.getInstance().showNotificationIncoming(mIsVideo);
        } else {
            VNotificationCall.getInstance().cancelNotificationIncoming();
        }
        super.onStop();
    }

    /**
     * Created in initDeviceManager. It stays null when no PowerManager is available, and the
     * sensor listener then does nothing.
     */
    private PowerManager.WakeLock localWakeLock = null;

    @SuppressLint("InvalidWakeLockTag")
    private void initDeviceManager() {
        sensorManager = (SensorManager) this.getSystemService(SENSOR_SERVICE);
        localPowerManager = (PowerManager) this.getSystemService(POWER_SERVICE);

        if (localPowerManager != null) {
            // A proximity wake lock turns the screen off while something is near the sensor, such
            // as a face against the phone.
            localWakeLock = localPowerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "Simba");
        }
    }

    /**
     * 功能: 挂断电话
     */
    private void reject() {
        // Hangs up only if the service has connected, but closes the screen either way.
        if (mVoipService != null) {
            mVoipService.hangup(mIncomeLine);
        }
        finishIncoming();
    }

    /**
     * 功能: 解除服务的绑定
     */
    private void doUnbindService() {
        // Unbinds whether or not the service has connected yet. Safe to call more than once: after
        // the first unbind the connection is null, so finishIncoming followed by onDestroy unbinds
        // only once.
        if (mVoipService != null) {
            // Removes the callback under the same class-name key used when it was set in
            // onServiceConnected.
            mVoipService.removePhoneEventCallBack(getLocalClassName());
        }
        if (mServiceConnection != null) {
            if (isBound) {
                unbindService(mServiceConnection);
                mVoipService = null;
                mServiceConnection = null;
                isBound = false;
            }
        }
    }

    /**
     * 功能: 连接service服务
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Only this service's own binder is accepted. The activity then registers for line
            // events under its local class name, which doUnbindService uses to remove it.
            if (service instanceof VoipService.MyBinder) {
                VoipService.MyBinder myBinder = (VoipService.MyBinder) service;
                mVoipService = myBinder.getService();
                mVoipService.setPhoneEventCallback(CallIncomeActivity.this.getLocalClassName(), CallIncomeActivity.this);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * 功能: 关闭来电界面
     */
    private void finishIncoming() {
        // Unbinds first so no further line callbacks arrive while closing. The voice view finishes
        // the activity when its close animation ends; the video screen finishes at once.
        doUnbindService();
        if (mViewCallIncoming != null) {
            mViewCallIncoming.closeAnim();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPress() {
        // Leaves without hanging up; onStop then posts the ringing notification if the call is
        // still waiting.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Repeats the unbind for exits that skip finishIncoming, such as back or a system phone
        // event; after an earlier unbind it does nothing.
        doUnbindService();
        SDEventManager.unregister(this);//销毁EventBus
        super.onDestroy();
    }

    private SensorEventListener sensorEventListener = new SensorEventListener() {
        @SuppressLint("WakelockTimeout")
        @Override
        public void onSensorChanged(SensorEvent event) {
            float[] values = event.values;
            if (localWakeLock == null) {
                return;
            }
            // A reading of 0 means something is near, so the wake lock is acquired to turn the
            // screen off; any other reading releases it. preValue and isHeld skip a repeated near
            // reading while the lock is held. Example: readings 0, 0, 5 acquire once and release
            // once.
            if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
                if (values[0] == 0.0) {
                    if (isHeld && preValue == values[0])
                        return;
                    preValue = values[0];
                    localWakeLock.acquire();// 屏幕变暗
                    isHeld = true;
                } else {
                    if (isHeld && preValue == values[0])
                        return;
                    preValue = values[0];
                    // Reference counting is switched off so this single release frees the lock
                    // however many acquires came before.
                    localWakeLock.setReferenceCounted(false);
                    localWakeLock.release();// 屏幕变亮
                    isHeld = false;
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

    };
    /**
     * Shared with the sensor listener: whether it last acquired the wake lock, and the reading
     * that did so.
     */
    private boolean isHeld = false;

    private float preValue;

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Every case only breaks, so focus changes have no effect here.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN: // 重新获得焦点
                break;
            case AudioManager.AUDIOFOCUS_LOSS: // 永久丢失焦点，
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT: // 暂时丢失焦点，
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // 暂时丢失焦点，但是可以很小音量继续播放
                break;
        }
    }

    @Override
    public void onConnect(int line, boolean isVideo) {

    }

    @Override
    public void onLineClose(int lineNumber, int endState) {
        // Service-side counterpart of the sticky call-end handler, with the same line filter and
        // the same button handling.
        if (mIncomeLine > 0 && lineNumber != mIncomeLine) {
            return;
        }
        if (!SipPhoneOperater.getInstance().getSipLineState().isMyHandup() && mViewCallIncoming != null && !mIsVideo) {//如果不是本人挂断
            mViewCallIncoming.setBtn_acceptEnable(false);
        }
        finishIncoming();
    }
}
