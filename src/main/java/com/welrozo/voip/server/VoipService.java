/*
 * Runs a bound Android service that wraps the native SIP phone library: it starts the library,
 * registers a SIP line, places, answers and ends calls, and turns the library's Phone.Callback
 * events into ringing, vibration, audio routing, notifications, call screens and a per-second
 * timer. Other components reach it in two ways: through the binder returned by onBind, or through
 * event-bus events such as LoginEvent, StartCallVoIpEvent and LoginOutEvent. Line and call state
 * live in the shared SipPhoneOperater singleton, which every method reads and updates. init must
 * succeed before registration, and doLogin calls it again if the first start failed. Screens
 * listen through PhoneEventCallBack entries stored by key, and outgoing-call results are reported
 * through SendCustomMessageListener.
 */
package com.welrozo.voip.server;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.view.View;

import com.brameto.base.BaseApplication;
import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.utils.SDActivityUtils;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.SDToastUtils;
import com.brameto.base.utils.UCSLogUtils;
import com.welrozo.voip.R;
import com.welrozo.voip.VNotificationCall;
import com.welrozo.voip.VoipClient;
import com.welrozo.voip.activity.income.CallIncomeActivity;
import com.welrozo.voip.activity.voice.VoiceActivity;
import com.welrozo.voip.dialog.PermissionDialog;
import com.welrozo.voip.event.CallUserInfoEvent;
import com.welrozo.voip.event.LoginEvent;
import com.welrozo.voip.event.LoginOutEvent;
import com.welrozo.voip.event.StartCallVoIpEvent;
import com.welrozo.voip.event.SystemCallIncomeEvent;
import com.welrozo.voip.event.SystemPhoneConnectEvent;
import com.welrozo.voip.receiver.PhoneStateReceiver;
import com.welrozo.voip.states.RegisterLineInfo;
import com.welrozo.voip.utils.AudioFocusUtil;
import com.welrozo.voip.utils.SipLineState;
import com.welrozo.voip.utils.SipPhoneOperater;
import com.welrozo.voip.utils.VPermissionUtils;
import com.welrozo.voip.widget.PhoneFloatView;
import com.welrozo.voip.widget.VideoFloatView;
import com.dalromex.AudioSession;
import com.dalromex.EventHandler;
import com.dalromex.NetworkMonitor;
import com.dalromex.Phone;
import com.dalromex.VideoSender;
import com.dalromex.VideoSource;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The service registers itself as the Phone callback, keyed by its simple class name, in init;
 * onDestroy removes it under the same key.
 */
public class VoipService extends Service implements Phone.Callback {

    /**
     * Set only after Phone.startup succeeds in init. register does nothing while it is false, and
     * doLogin retries init when it is false.
     */
    private boolean isVoipStartUp = false;

    /**
     * True from onCallRinging until the call connects, ends, is hung up, or another incoming call
     * arrives. Read through isWaitting().
     */
    private boolean isWaitting = false;

    // 是否静音
    private boolean isMicMute = false;

    // 是否扬声器
    private boolean isHandFree = false;

    /**
     * Created lazily by getSender or in onCallConnected for the current line. Released and set to
     * null by releaseSource, so it can be null at any time outside a call.
     */
    public VideoSender mSender;
    /**
     * Follows the same lifecycle as mSender: created for the connected line and released when the
     * call ends or the service is destroyed.
     */
    public VideoSource mSource;

    /**
     * Holds at most one overlay-permission dialog. sendEvent dismisses the old one before building
     * a new one, and sendCancelEvent dismisses it.
     */
    private PermissionDialog permissionDialog;

    /**
     * Intent boolean extra. When it is true, onBind returns no binder, so the caller never
     * receives a MyBinder.
     */
    public static final String BINDER_TYPE_IS_AIDL = "binder_type_is_aidl";

    /**
     * Screen callbacks keyed by a caller-chosen string, so registering the same key again replaces
     * the old entry. The map is created in init only after the phone library starts, and every
     * call event iterates over it.
     */
    private HashMap<String, PhoneEventCallBack> mActivityCallback;

    /**
     * Handles audio focus and the AudioManager passed to AudioSession. onDestroy sets it to null,
     * so audio methods must not run after the service is destroyed.
     */
    private AudioFocusUtil mAudioFocusUtil;

    /**
     * Counts delayed re-registrations made by mHandler. onRegisterFailed resets it to 0 when it
     * gives up or when the failure is not retryable.
     */
    private AtomicInteger retryCount = new AtomicInteger(0);
    /**
     * With 5 retries spaced retryTime apart, one failing registration is retried for at most about
     * 5 × 10 s = 50 s before the counter resets.
     */
    private int maxRetryNum = 5;
    /**
     * Delay in milliseconds before each registration retry: 10 × 1000 = 10,000 ms.
     */
    private int retryTime = 10 * 1000;

    /**
     * Holds the interval subscription started by startTiming. endTiming clears it, which disposes
     * the timer but leaves the container usable for the next call.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * 接收电话打进消息的监听器
     */
    private CallIncomeEventListener mIncomeEventListener;

    /**
     * 发送自定义消息
     */
    private SendCustomMessageListener sendMessageListener;

    /**
     * 手机状态广播接收者
     */
    private PhoneStateReceiver mPhoneStateReceiver;

    /**
     * Registers on the event bus before init, so login and call events can reach the service as
     * soon as it exists. If Phone.init or startup fails, the service stays alive without a started
     * library.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        SDEventManager.register(this);
        mAudioFocusUtil = new AudioFocusUtil();
        init();
        UCSLogUtils.w("voip:service______oncreate");
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * Returns a local binder that hands callers the service instance directly, so bound clients
     * call its public methods in the same process.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // 如果是aidl绑定则不使用该IBinder
        if (intent.getBooleanExtra(BINDER_TYPE_IS_AIDL, false)) {
            return null;
        }
        UCSLogUtils.w("voip:service______onBind");
        return new MyBinder();
    }


    /**
     * Stops silently if Phone.init or Phone.startup fails, leaving isVoipStartUp false and
     * mActivityCallback null. The native log goes to the app's base path when one is available,
     * otherwise to a fixed path on the SD card.
     */
    private void init() {
        if (!Phone.init()) {
            return;
        }
        String filename;
        File rootPath;
        filename = "/sdcard/siphone.log";
        try {
            // getBasePath may throw IOException or return null; in either case the default log
            // path set just above is kept.
            if (null != (rootPath = SDActivityUtils.UCSFileUtils.getBasePath(BaseApplication.mContext, ""))) {
                filename = rootPath.getPath() + "/siphone.log";
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Startup uses the serial string from resources. Only after it succeeds are the callback,
        // network monitor, ring tones, callback map and phone-state receiver set up.
        if (!Phone.startup(getString(R.string.voip_sn), false, filename)) {
            return;
        }

        isVoipStartUp = true;
        Phone.set_useragent("aotphone-android");
        Phone.setCallback(getClass().getSimpleName(), this);
        NetworkMonitor.instance.register(this, false);
        AudioSession.instance.loadRings(getAssets());

        mActivityCallback = new HashMap<String, PhoneEventCallBack>();

        registerReceiver();
    }

    /**
     * Listens for system outgoing-call and phone-state broadcasts through PhoneStateReceiver, so
     * the service can react when the device's own telephony becomes active.
     */
    private void registerReceiver() {
        // 监听电话与拨号状态广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.NEW_OUTGOING_CALL");
        filter.addAction("android.intent.action.PHONE_STATE");
        this.mPhoneStateReceiver = new PhoneStateReceiver();
        registerReceiver(mPhoneStateReceiver, filter);
    }

    /**
     * Called from onDestroy. The null check covers the case where init stopped before the receiver
     * was registered.
     */
    private void unRegister() {
        if (mPhoneStateReceiver != null) {
            unregisterReceiver(mPhoneStateReceiver);
        }
    }


    /**
     * Entry point for SIP login. If a successful registration already exists with the same
     * settings, it only refreshes that line with Phone.reg(line). Otherwise it stores the new
     * settings and does a full registration.
     */
    public void doLogin(final String stunServer, final String stunUser, final String stunPwd, final String sip,
                        final String number, final String password, final int audio, final int video, final boolean refresh,
                        final int expires) {

        SipLineState sipLine = SipPhoneOperater.getInstance().getSipLineState();
        // 判断是否是刷新注册还是新注册
        if (sipLine.hasRegisterSuccess() && sipLine.getRegisterLineInfo() != null && (stunServer + stunPwd + sip + number + password + audio + video)
                .equals(sipLine.getRegisterLineInfo().toString())) {
            Phone.reg(sipLine.getRegisterLine());
            UCSLogUtils.w("voip:service______: Phone.reg--refresh==" + String.valueOf(sipLine.getRegisterLine()));
        } else {
            // The new settings are stored before registering, so invite can read them and register
            // again later even if this attempt fails.
            final RegisterLineInfo registerLineInfo = new RegisterLineInfo();
            registerLineInfo.setAudioMode(audio);
            registerLineInfo.setVideoMode(video);
            registerLineInfo.setSipAddress(sip);
            registerLineInfo.setStunPwd(stunPwd);
            registerLineInfo.setStunServer(stunServer);
            registerLineInfo.setUserNumber(number);
            registerLineInfo.setUserPwd(password);
            SipPhoneOperater.getInstance().getSipLineState().setRegistLineState(registerLineInfo);

            UCSLogUtils.d("voip:service______:stunServer=" + stunServer + "    stunUser=" + stunUser + "    stunPwd=***" + "    audio=" +
                    audio + "    video=" + video + "    sip=" + sip + "    userNumber=" + number + "    password=***");

            // Starts the library again if the first start failed; register below still does
            // nothing if this second attempt also fails.
            if (!isVoipStartUp) {
                init();
            }

            register(stunServer, stunUser, stunPwd, sip, number, password, audio,
                    video, refresh, expires);
        }
    }


    /**
     * Full registration: it sets STUN/TURN, ends any active call, logs out an existing
     * registration, then calls Phone.reg. A return of 0 leaves the stored line untouched; any
     * other value becomes the register line.
     */
    private void register(String stunServer, String stunUser, String stunPwd, String sip, String number, String password, int audio, int video,
                     boolean refresh, int expires) {
        if (isVoipStartUp) {
            Phone.set_stun_turn(stunServer, stunUser, stunPwd, audio, video);

            if (SipPhoneOperater.getInstance().getSipLineState().getCurrentConnectLine() != 0) {
                hangup(SipPhoneOperater.getInstance().getSipLineState().getCurrentConnectLine());
            }

            // logout runs SipPhoneOperater.clearOperater(), which is why the line info is stored
            // again below after a successful reg.
            if (SipPhoneOperater.getInstance().getSipLineState().hasRegisterSuccess()) {
                logout();
            }

            int reg = Phone.reg(sip, number, password, refresh, expires);
            UCSLogUtils.w("voip:service______: Phone.reg==" + String.valueOf(reg));
            if (reg == 0) {
                return;
            } else {
                SipPhoneOperater.getInstance().getSipLineState().setRegisterLine(reg);

                final RegisterLineInfo registerLineInfo = new RegisterLineInfo();
                registerLineInfo.setAudioMode(audio);
                registerLineInfo.setVideoMode(video);
                registerLineInfo.setSipAddress(sip);
                registerLineInfo.setStunPwd(stunPwd);
                registerLineInfo.setStunServer(stunServer);
                registerLineInfo.setUserNumber(number);
                registerLineInfo.setUserPwd(password);
                // Records the registration time only on this success path. doLogin's copy of the
                // settings has no time.
                registerLineInfo.setRegisterTime(System.currentTimeMillis());
                SipPhoneOperater.getInstance().getSipLineState().setRegistLineState(registerLineInfo);
            }
        }
    }

    /**
     * @param dest     发起呼叫的后台给的的呼叫号码
     * @param userName 发起呼叫的名称,注意该获取的是呼叫ucs的主叫显示的用户名称或者如果主叫呼叫被叫的时候,被叫界面显示的名称
     * @param avatar   发起呼叫号码头像URL,注意该获取的是该获取的是呼叫ucs的主叫显示的头像或者如果主叫呼叫被叫的时候,被叫界面显示的头像
     * @param isvideo  判断是视频呼叫还是语音电话,如果是视频电话则为true,反之则为false
     */
    public int invite(String dest, String userName, String avatar, boolean isvideo) {
        // Return values: 0 when not registered (a re-registration is attempted with refresh true
        // and expires 100) or when the device is in a system call; -1 for a bad number; the
        // existing line for a repeated call to the same number; otherwise the result of
        // Phone.invite.
        if (!SipPhoneOperater.getInstance().getSipLineState().hasRegisterSuccess()) {

            SDToastUtils.showShortToast(getString(R.string.sip_code_util_call_connection_timeout));
            RegisterLineInfo lineInfo = SipPhoneOperater.getInstance().getSipLineState().getRegisterLineInfo();
            if (lineInfo != null && !SDTextUtil.isEmpty(lineInfo.getSipAddress())) {
                register(lineInfo.getStunServer(), lineInfo.getStunServer(), lineInfo.getStunPwd(), lineInfo.getSipAddress(), lineInfo.getUserNumber(), lineInfo
                        .getUserPwd(), lineInfo.getAudioMode(), lineInfo.getVideoMode(), true, 100);
            }

            return 0;
        }

        TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // CALL_STATE_OFFHOOK means a system call is active, so the VoIP call is refused.
        if (manager != null && manager.getCallState() == TelephonyManager.CALL_STATE_OFFHOOK) {
            SDToastUtils.showShortToast(getString(R.string.is_in_call_connect));
            return 0;
        }

        // Refreshes the existing registration on its line before dialing, the same way doLogin's
        // refresh branch does.
        Phone.reg(SipPhoneOperater.getInstance().getSipLineState().getRegisterLine());
        // Strips every non-digit, so a formatted number becomes plain digits before the length
        // check and the comparison with the current number.
        dest = getNumbers(dest);

        // Calling the same number that already has a live line reopens its screen instead of
        // dialing again. Calling a different number hangs up the current line first.
        if (SipPhoneOperater.getInstance().getSipLineState().getCurrentConnectLine() != 0) {
            if (String.valueOf(SipPhoneOperater.getInstance().getSipLineState().getCurrentUserNumber()).equals(dest)) {
                int currentLine = SipPhoneOperater.getInstance().getSipLineState().getCurrentConnectLine();
                boolean vedio = SipPhoneOperater.getInstance().getSipLineState().isVideo();

                // 忙线中返回
                if (SipPhoneOperater.getInstance().getSipLineState().isTalking() || SipPhoneOperater.getInstance().getSipLineState().isCallOut()) {
                    startCallPage(vedio);
                } else if (SipPhoneOperater.getInstance().getSipLineState().isInComing()) {// 如果此时在呼叫进来的页面，直接显示呼叫进来页面
                    CallIncomeActivity.startThisActivity(VoipService.this, currentLine, vedio, SipPhoneOperater.getInstance().getSipLineState()
                            .getCurrentUserName());
                }

                return SipPhoneOperater.getInstance().getSipLineState().getCurrentConnectLine();
            }
            hangup(SipPhoneOperater.getInstance().getSipLineState().getCurrentConnectLine());
        }

        // Only digit strings of 4 to 20 characters are dialed. For example, "12-3" becomes "123",
        // which has 3 digits, so the method toasts and returns -1.
        if (dest.equals("") || dest.length() < 4 || dest.length() > 20) {
            SDToastUtils.showShortToast(R.string.note_for_noNumber);
            return -1;
        }

        // A non-zero rc is the new call line. It is stored as an outgoing call with the parsed
        // number, display name and avatar, so later callbacks and sendCallMsg can read them.
        int rc = Phone.invite(dest, isvideo, SipPhoneOperater.getInstance().getSipLineState().getRegisterLine());
        if (rc != 0) {
            SipPhoneOperater.getInstance().getSipLineState().callOut(rc, SDTextUtil.stringToLong(dest), isvideo, userName, avatar);
            if (mIncomeEventListener != null) {
                mIncomeEventListener.onIncomingCall(SDTextUtil.stringToInt(dest));
            }
        } else {
            SDToastUtils.showShortToast(R.string.sip_code_util_call_number_not_exist);
        }

        return rc;
    }

    /**
     * Example: "+1 (555) 0100" becomes "15550100". Null or empty input gives "", which the length
     * check then rejects.
     */
    private String getNumbers(String destText) {
        if (!SDTextUtil.isEmpty(destText)) {
            return destText.replaceAll("\\D+", "");
        } else {
            return "";
        }
    }

    /**
     * Unmutes the mic and routes audio (speaker for video, earpiece for voice) before accepting,
     * so the call starts with the right output. Returns Phone.accept's result.
     */
    public boolean answer(int line, boolean showVideo) {
        setMicMute(false);
        if (showVideo) {
            setHandFree(true, false);
        } else {
            setHandFree(false, false);
        }
        return Phone.accept(line);
    }

    public Vibrator getVibrator() {
        return (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
    }


    /**
     * Always stops the ring, releases the speaker and audio focus, and unmutes, even when line is
     * 0. Only a non-zero line is hung up in the library, cleared in SipLineState, and reported to
     * EventHandler with message 5 and the line in arg1.
     */
    public void hangup(int line) {
        stopRingAndVibrate();
        setHandFree(false, true);// 释放麦克风
        setMicMute(false);

        if (line == 0) {
            return;
        }
        Phone.hangup(line);
        UCSLogUtils.w("voip:service______hangup：：：：：line==" + String.valueOf(line));
        SipPhoneOperater.getInstance().getSipLineState().doHangup();
        isWaitting = false;
        Message message = EventHandler.getInstance().obtainMessage(5);
        message.arg1 = line;
        EventHandler.getInstance().sendMessage(message);
    }


    /**
     * 设置话筒是否静音
     */
    public void setMicMute(boolean mute) {
        // Applies the mute to the native recorder first, then stores the flag that isMicMute()
        // reports.
        AudioSession.native_set_record_mute(mute);
        isMicMute = mute;
    }

    /**
     * 设置是否使用扬声器
     *
     * @param speakeron
     * @param isHandup 是否是在挂断的时候用来释放麦克风
     */
    public void setHandFree(boolean speakeron, boolean isHandup) {
        // The audio is being set up when isHandup is false and torn down when it is true, so focus
        // is requested or abandoned to match.
        if (!isHandup) {
            mAudioFocusUtil.requestAudioFocus();
        } else {
            mAudioFocusUtil.abandonAudioFocus();
        }
        // 前两个参数表示：audiomanager，和手机handfree是否开启、第三个就是是否清除硬件mic（如果为true才会清除，否则不会有任何操作）
        AudioSession.set_speaker_on(mAudioFocusUtil.getManager(), speakeron, isHandup);
        // Stores the speaker state reported by isHandFree(). setHandFreeNoChangeState makes the
        // same audio calls but skips this line.
        isHandFree = speakeron;
    }

    /**
     * 设置是否使用扬声器,该方法不改变手机扬声器开关状态
     *
     * @param speakeron
     */
    public void setHandFreeNoChangeState(boolean speakeron, boolean isHandup) {
        // Same focus and routing steps as setHandFree, but isHandFree is not updated, so callers
        // can switch the output for a moment without changing the reported state.
        if (!isHandup) {
            mAudioFocusUtil.requestAudioFocus();
        } else {
            mAudioFocusUtil.abandonAudioFocus();
        }
        // 前两个参数表示：audiomanager，和手机handfree是否开启、第三个就是是否清除硬件mic（如果为true才会清除，否则不会有任何操作）
        AudioSession.set_speaker_on(mAudioFocusUtil.getManager(), speakeron, isHandup);
    }


    /**
     * The pattern alternates wait and vibrate durations in milliseconds. A repeat index of 1 loops
     * from the second entry, so vibration continues until cancelVibrate.
     */
    public void startVibrate() {

        Vibrator vibrator = getVibrator();
        if (vibrator != null) {
            long[] patern = {100, 200, 300, 400};
            vibrator.vibrate(patern, 1);
        }
    }

    public void cancelVibrate() {
        Vibrator vibrator = getVibrator();
        if (vibrator != null)

            vibrator.cancel();
    }

    /**
     * 停止铃声和震动效果
     */
    public void stopRingAndVibrate() {

        // Stops both the ring tone and the vibration loop. hangup and the call callbacks call this
        // so an alert never outlasts the call state that started it.
        AudioSession.instance.stopRings();
        cancelVibrate();
    }


    /**
     * 播放铃声
     *
     * @param ring
     */
    public void playRings(int ring) {
        // Forces the speaker on before playing, so ringback and busy tones are heard through the
        // loudspeaker.
        mAudioFocusUtil.requestAudioFocus();
        AudioSession.set_speaker_on(mAudioFocusUtil.getManager(), true, false);
        AudioSession.instance.playRing(ring);
    }

    /**
     * 开启铃声和震动效果
     */
    public void playRingAndVibrate(int ring) {
        // Used for incoming calls: speaker ring plus the repeating vibration, both stopped later
        // by stopRingAndVibrate.
        mAudioFocusUtil.requestAudioFocus();
        AudioSession.set_speaker_on(mAudioFocusUtil.getManager(), true, false);
        AudioSession.instance.playRing(ring);
        startVibrate();
    }


    /**
     * app进入后台显示悬浮窗
     */
    public void showFloatView() {
        /** 展示悬浮球窗口 */
        if (SipPhoneOperater.getInstance().getSipLineState().isTalking() || SipPhoneOperater.getInstance().getSipLineState().isCallOut()) {
            // Without the overlay permission nothing is shown; sendEvent handles asking the user.
            // A video call gets a video window wired to the current sender and source, and a voice
            // call gets a phone window.
            if (VPermissionUtils.checkSystemWindowAlertPermission(BaseApplication.mContext)) {
                if (SipPhoneOperater.getInstance().getSipLineState().isVideo()) {
                    VideoFloatView videoFloatView = VideoFloatView.createView(true, 0);
                    if (videoFloatView != null) {
                        videoFloatView.setSender(getSender(), getSource());
                    }
                } else {
                    PhoneFloatView.createView();
                }
            }
        } else {
            // With no outgoing or active call, every notification and floating view is removed
            // instead.
            cancelAllNotify();
        }
    }

    /**
     * Replaces any incoming or active-call notification with the outgoing-call notification, so
     * only one call notification is shown.
     */
    public void showCallNotification() {
        VNotificationCall.getInstance().cancelNotificationIncoming();
        VNotificationCall.getInstance().cancelNotificationCall();
        VNotificationCall.getInstance().showCallOutNotification();
    }

    /**
     * Also dismisses the permission dialog through sendCancelEvent, so no call UI is left over
     * after a call ends or on logout.
     */
    private void cancelAllNotify() {
        VNotificationCall.getInstance().cancelNotificationIncoming();
        VNotificationCall.getInstance().cancelNotificationCall();
        VideoFloatView.destroyView();
        PhoneFloatView.destroyView();
        sendCancelEvent();
    }


    /**
     * Returns false and shows the permission dialog if the overlay permission is missing; the
     * dialog's button also finishes the given activity. Returns true after showing the floating
     * view. A null activity just returns false.
     */
    public boolean sendEvent(final Activity context) {
        if (!VPermissionUtils.checkSystemWindowAlertPermission(BaseApplication.mContext)) {
            if (context != null) {
                if (permissionDialog != null) {
                    permissionDialog.dismiss();
                }
                permissionDialog = new PermissionDialog(context);
                permissionDialog.initView();

                permissionDialog.setButton1Click(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        permissionDialog.dismiss();
                        context.finish();
                    }
                });
                permissionDialog.show();
            }
            return false;
        } else {
            // 显示悬浮窗。
            showFloatView();
            return true;
        }

    }

    public void sendCancelEvent() {
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
    }


    /**
     * Removes pending registration retries first, so a delayed Phone.reg cannot re-register after
     * logout. If registered, it ends the current call and then hangs up the registration line
     * itself before clearing the shared state.
     */
    public void logout() {
        cancelAllNotify();
        mHandler.removeCallbacksAndMessages(null);
        if (SipPhoneOperater.getInstance().getSipLineState().hasRegisterSuccess()) {
            if (SipPhoneOperater.getInstance().getSipLineState().getCurrentConnectLine() != 0) {
                hangup(SipPhoneOperater.getInstance().getSipLineState().getCurrentConnectLine());
            }
            Phone.hangup(SipPhoneOperater.getInstance().getSipLineState().getRegisterLine());
            UCSLogUtils.w("voip:hangup______register_line__" + String.valueOf(SipPhoneOperater.getInstance().getSipLineState().getRegisterLine()));

        }

        SipPhoneOperater.clearOperater();
    }

    @Override
    public void unbindService(ServiceConnection conn) {
        UCSLogUtils.w("voip:service______unbindService");
        super.unbindService(conn);
    }

    /**
     * Teardown order: receiver, audio, video objects, pending retries, network monitor, native
     * cleanup, shared state, callback, event bus and timer. The audio helper is set to null last,
     * because setHandFree above still needs it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        UCSLogUtils.w("voip:service______onDestroy");
        unRegister();
        setHandFree(false, true);
        releaseSource();


        mHandler.removeCallbacksAndMessages(null);
        NetworkMonitor.instance.unregister(this);
        Phone.cleanup();
        SipPhoneOperater.getInstance().release();
        Phone.unsetCallback(getClass().getSimpleName());
        SDEventManager.unregister(this);
        // 清除倒计时订阅
        mCompositeDisposable.clear();
        SipPhoneOperater.clearOperater();
        mAudioFocusUtil.destroy();
        mAudioFocusUtil = null;
    }


    /**
     * When a system phone call connects, any active VoIP line is hung up.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SystemPhoneConnectEvent event) {
        if (SipPhoneOperater.getInstance().getSipLineState().getCurrentConnectLine() != 0) {
            hangup(SipPhoneOperater.getInstance().getSipLineState().getCurrentConnectLine());
        }
    }

    /**
     * When a system call comes in, any active VoIP line is hung up as well.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SystemCallIncomeEvent event) {
        if (SipPhoneOperater.getInstance().getSipLineState().getCurrentConnectLine() != 0) {
            hangup(SipPhoneOperater.getInstance().getSipLineState().getCurrentConnectLine());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        // Ignored when the event is null, the user id is 0 or negative, or the password is empty.
        // Otherwise it logs in with refresh true and an expiry of 100, then passes the user id to
        // VoipClient.
        if (event == null || event.getUserId() <= 0 || SDTextUtil.isEmpty(event.getPassword())) {
            return;
        }
        doLogin(event.getStunServer(), event.getStunUser(), event.getStunPwd(), event.getSipServer(), String.valueOf(event
                .getUserId()), event.getPassword(), event.getAudioMode(), event.getVideoMode(), true, 100);
        VoipClient.getInstance().login(event.getUserId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StartCallVoIpEvent event) {

        // Events without a user id are ignored; invite does its own number cleanup and validation.
        if (event == null || SDTextUtil.isEmpty(event.getUserId())) {
            return;
        }
        invite(event.getUserId(), event.getUserName(), event.getUserHead(), event.isVideo());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginOutEvent event) {
        if (event == null) {
            return;
        }
        logout();
    }

    /**
     * Sticky, so user info posted before this subscriber registered is still delivered. Name and
     * avatar are applied only when the event's number matches the current call's number.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CallUserInfoEvent event) {
        if (event == null) {
            return;
        }
        if (SipPhoneOperater.getInstance().getSipLineState().getCurrentUserNumber() == event.getUserNumber()) {
            SipPhoneOperater.getInstance().getSipLineState().setCurrentUserName(event.getNickName());
            SipPhoneOperater.getInstance().getSipLineState().setCurrentUserHead(event.getAvatar());
        }
    }

    /**
     * Releases both video objects and sets them to null, so getSender/getSource or onCallConnected
     * create fresh ones for the next call.
     */
    private void releaseSource() {
        if (mSender != null) {
            mSender.release();
            mSender = null;
        }
        if (mSource != null) {
            mSource.release();
            mSource = null;
        }
    }

    /**
     * Creates a sender for the current line only while talking. At other times it returns the
     * existing sender, which may be null.
     */
    public VideoSender getSender() {
        if (mSender == null && SipPhoneOperater.getInstance().getSipLineState().isTalking()) {
            mSender = new VideoSender(SipPhoneOperater.getInstance().getSipLineState().getCurrentConnectLine());
        }
        return mSender;
    }

    /**
     * Same lazy creation as getSender, for the video source.
     */
    public VideoSource getSource() {
        if (mSource == null && SipPhoneOperater.getInstance().getSipLineState().isTalking()) {
            mSource = new VideoSource(SipPhoneOperater.getInstance().getSipLineState().getCurrentConnectLine());
        }
        return mSource;
    }

    /**
     * Notifies every screen that timing has started, then emits 0 at once and 1, 2, 3… each second
     * on the main thread to every registered callback. The value is seconds since this start, not
     * since the call began.
     */
    private void startTiming() {
        for (Map.Entry<String, PhoneEventCallBack> entry : mActivityCallback.entrySet()) {
            PhoneEventCallBack callBack = entry.getValue();
            if (callBack != null) {
                callBack.onStartTiming();
            }
        }
        mCompositeDisposable.add(Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())               //执行在io线程
                .observeOn(AndroidSchedulers.mainThread())  //指定后面执行在主线程
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long value) {
                        for (Map.Entry<String, PhoneEventCallBack> entry : mActivityCallback.entrySet()) {
                            PhoneEventCallBack callBack = entry.getValue();
                            if (callBack != null) {
                                callBack.onTiming(value);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Clearing disposes every running timer, so the next startTiming counts from 0 again.
     */
    private void endTiming() {
        mCompositeDisposable.clear();
    }

    @Override
    public void onRegisterOK(int line) {
        UCSLogUtils.w("voip:service______onRegisterOK：：：：：line==" + String.valueOf(line));
    }

    @Override
    public void onRegisterFailed(int line) {
        int responseCode = SipPhoneOperater.getResponseCode(line);
        if (responseCode == 408 || responseCode == 500) {
            if (retryCount.get() < maxRetryNum) {
                Message message = new Message();
                message.what = line;
                mHandler.sendMessageDelayed(message, retryTime);
            } else {
                int responseCode1 = SipPhoneOperater.getResponseCode(line);
                String responseReason = SipPhoneOperater.getResponseReason(line);
                retryCount.set(0);
                UCSLogUtils.w("voip:service______onRegisterFailed：：：：：line==" + String.valueOf(line) + "    code=" + String.valueOf(responseCode1) + "    response=" + responseReason);
            }
        } else {
            int responseCode1 = SipPhoneOperater.getResponseCode(line);
            String responseReason = SipPhoneOperater.getResponseReason(line);
            retryCount.set(0);
            UCSLogUtils.w("voip:service______onRegisterFailed：：：：：line==" + String.valueOf(line) + "    code=" + String.valueOf(responseCode1) + "    response=" + responseReason);
        }
    }

    /**
     * Created on the thread that builds the service. msg.what carries the register line; each
     * delivery counts one retry and calls Phone.reg on that line.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            retryCount.incrementAndGet();
            Phone.reg(msg.what);
        }

    };

    /**
     * A second call while busy is rejected at once by hanging up its line. Otherwise any waiting
     * timer and alert are stopped, the call is stored as incoming, and then ring, vibration,
     * notification and the incoming-call screen start.
     */
    @Override
    public void onIncomingCall(int line) {
        if (SipPhoneOperater.getInstance().getSipLineState().isBusy()) {
            Phone.hangup(line);
        } else {
            isWaitting = false;
            endTiming();
            UCSLogUtils.w("voip:service______onIncomingCall：：：：：line==" + String.valueOf(line));
            stopRingAndVibrate();
            String lineNumStr = SipPhoneOperater.getLinePhoneNumber(line);
            long lineNumber = 0L;
            // An empty caller string leaves the number at 0. The trimmed string is parsed
            // otherwise.
            if (!SDTextUtil.isEmpty(lineNumStr)) {
                lineNumber = SDTextUtil.stringToLong(lineNumStr.trim());
            }
            boolean isVideo = SipPhoneOperater.isVideoMode(line);
            SipPhoneOperater.getInstance().getSipLineState().incomeCall(line, lineNumber, isVideo);
            if (mIncomeEventListener != null) {
                mIncomeEventListener.onIncomingCall((int) lineNumber);
            }
            playRingAndVibrate(AudioSession.RING_CALLIN);
            //显示呼叫进来的通知栏
            VNotificationCall.getInstance().showNotificationIncoming(isVideo);
            CallIncomeActivity.startThisActivity(VoipService.this, line, isVideo, "");
        }
    }

    /**
     * SINGLE_TOP reuses a call screen already on top. NEW_TASK is required to start an activity
     * from a service context.
     */
    private void startCallPage(boolean isVideo) {
        if (isVideo) {
            Intent intent = new Intent(BaseApplication.mContext, com.welrozo.voip.activity.video.VideoActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            Intent intent = new Intent(BaseApplication.mContext, VoiceActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * The remote side is ringing: it plays the ringback tone, opens the matching call screen,
     * marks waiting, and restarts the timer so screens count the waiting seconds from 0.
     */
    @Override
    public void onCallRinging(int line) {
        playRings(AudioSession.RING_CALLOUT);
        setMicMute(false);
        boolean isVideo = SipPhoneOperater.isVideoMode(line);
        startCallPage(isVideo);
        isWaitting = true;
        UCSLogUtils.w("voip:service______onCallRinging：：：：：line==" + String.valueOf(line));
        startWatiTime();
    }

    /**
     * Connected: clears the incoming notification and waiting flag, creates video objects for this
     * line if missing, stops the waiting timer and alerts, routes audio by video mode, records the
     * talk state, tells screens, and starts a new timer from 0 for talk time.
     */
    @Override
    public void onCallConnected(int line) {
        //取消呼叫进来的通知栏
        VNotificationCall.getInstance().cancelNotificationIncoming();
        isWaitting = false;

        if (mSender == null) {
            mSender = new VideoSender(line);
        }
        if (mSource == null) {
            mSource = new VideoSource(line);
        }
        endTiming();
        stopRingAndVibrate();
        UCSLogUtils.w("voip:service______onCallConnected：：：：：line==" + String.valueOf(line));

        boolean isVideo = SipPhoneOperater.isVideoMode(line);
        if (isVideo) {
            setHandFree(true, false);
        } else {
            setHandFree(false, false);
        }
        // Unlike onIncomingCall, this uses Long.parseLong directly, so a non-numeric line number
        // throws here.
        String lineNumStr = SipPhoneOperater.getLinePhoneNumber(line);
        long lineNumber = 0L;
        if (!SDTextUtil.isEmpty(lineNumStr)) {
            lineNumber = Long.parseLong(lineNumStr.trim());
        }
        SipPhoneOperater.getInstance().getSipLineState().startTalking(line, lineNumber, isVideo);

        for (Map.Entry<String, PhoneEventCallBack> entry : mActivityCallback.entrySet()) {
            PhoneEventCallBack callBack = entry.getValue();
            if (callBack != null) {
                callBack.onConnect(line, isVideo);
            }
        }
        startTiming();
    }

    /**
     * Audio, video objects and the timer are released for any ending line. The rest runs only when
     * the ending line is the current one, so a rejected second call does not end the current
     * call's UI or record.
     */
    @Override
    public void onCallEnd(int line) {
        isWaitting = false;
        setHandFree(false, true);
        releaseSource();
        endTiming();

        if (SipPhoneOperater.getInstance().getSipLineState().getCurrentConnectLine() == 0 || line != SipPhoneOperater.getInstance()
                .getSipLineState().getCurrentConnectLine()) {
            return;
        }
        String response = SipPhoneOperater.getResponseReason(line);
        UCSLogUtils.w("voip:service______onCallEnd：：：：：line==" + String.valueOf(line) + "  failreason=" + response);

        // 关闭通知、取消静音并停止铃声
        cancelAllNotify();
        setMicMute(false);
        stopRingAndVibrate();

        SipLineState sipLineState = SipPhoneOperater.getInstance().getSipLineState();

        // The record is inserted while SipLineState still holds this call's data;
        // releaseAfterHandup at the end clears it.
        VoipClient.getInstance().insertRecord(sipLineState);

        int code = SipPhoneOperater.getResponseCode(line);
        //从来没有接通到响铃，播放忙音
        if (code != 0 && code != 200 && sipLineState.isCallOut() && sipLineState.getStartTalkingTime() <= 0) {
            playRings(AudioSession.RING_BUSY);
            sipLineState.getCalloutState().setCallFail(true);
            String failReson = SipPhoneOperater.getResponseReason(line);
            sipLineState.getCalloutState().setFailReason(failReson);
        }
        // 主动呼叫才发送相应的通话信息
        if (SipPhoneOperater.getInstance().getSipLineState().isCallOut()) {
            sendCallMsg(code, SipPhoneOperater.getLineCloseReason(line));
        }

        // Screens receive the response code as the second argument.
        for (Map.Entry<String, PhoneEventCallBack> entry : mActivityCallback.entrySet()) {
            PhoneEventCallBack callBack = entry.getValue();
            if (callBack != null) {
                callBack.onLineClose(line, code);
            }
        }
        sipLineState.releaseAfterHandup();
    }

    /**
     * Only forwards the lost-stream event to the registered screens; no call state changes here.
     */
    @Override
    public void onStreamLost(int line) {
        UCSLogUtils.w("voip:service______onStreamLost：：：：：line==" + String.valueOf(line));
        for (Map.Entry<String, PhoneEventCallBack> entry : mActivityCallback.entrySet()) {
            PhoneEventCallBack callBack = entry.getValue();
            if (callBack != null) {
                callBack.onLostStream(line);
            }
        }
    }


    /**
     * The map exists only after a successful init; the same key replaces an earlier callback.
     */
    public void setPhoneEventCallback(String key, PhoneEventCallBack callBack) {
        mActivityCallback.put(key, callBack);
    }

    public void setCallIncomeEventListener(CallIncomeEventListener listener) {
        this.mIncomeEventListener = listener;
    }

    public void setSendCustomMessageListener(SendCustomMessageListener sendMessageListener) {
        this.sendMessageListener = sendMessageListener;
    }


    /**
     * Stops any running timer first, so only one interval subscription runs at a time.
     */
    private void startWatiTime() {
        endTiming();
        startTiming();
    }

    public boolean isWaitting() {
        return isWaitting;
    }


    public boolean isMicMute() {
        return isMicMute;
    }

    public boolean isHandFree() {
        return isHandFree;
    }


    /**
     * Screen-side listener. onTiming gets seconds since the last startTiming, and onLineClose gets
     * the line and the response code from onCallEnd.
     */
    public interface PhoneEventCallBack {

        void onStartTiming();

        void onTiming(long count);

        void onLostStream(int line);

        void onConnect(int line, boolean isVideo);

        void onLineClose(int line, int closeReason);
    }

    /**
     * Receives a number both for incoming calls (the caller's parsed number) and after a
     * successful outgoing invite (the dialed number).
     */
    public interface CallIncomeEventListener {
        void onIncomingCall(int number);
    }

    /**
     * Receives the dialed number, the callState chosen in sendCallMsg, the talk time in seconds
     * and the video flag.
     */
    public interface SendCustomMessageListener {
        void sendMessage(String dstNumber, int callState, long talkTime, boolean isVideo);
    }

    /**
     * Local-process binder only; onBind withholds it when the AIDL extra is set.
     */
    public class MyBinder extends Binder {
        public VoipService getService() {
            return VoipService.this;
        }
    }

    /**
     * Screens should remove their key when they close, because every call event keeps calling what
     * is stored here.
     */
    public void removePhoneEventCallBack(String key) {
        mActivityCallback.remove(key);
    }

    /**
     * Reports an outgoing call's outcome. If this side hung up, callState is 3 before talking and
     * 2 after, with whole seconds, e.g. 65,400 ms → 65. Otherwise callState and the toast depend
     * on the close reason and, for reasons 0, 1, 6 and 7, on the response code.
     */
    private void sendCallMsg(int code, int lineCloseReason) {
        SipLineState sipLineState = SipPhoneOperater.getInstance().getSipLineState();
        // 非主动呼叫的不需要发送相关的状态信息
        if (!sipLineState.isCallOut()) {
            return;
        }
        // 开始通话时间
        long callTime = 0;
        int callState = 0;
        // 我方主动挂断
        if (sipLineState.isMyHandup()) {
            if (sipLineState.getStartTalkingTime() <= 0) {
                callState = 3;
            } else {
                callState = 2;
                callTime = (System.currentTimeMillis() - sipLineState.getStartTalkingTime()) / 1000;
            }
        }
        //自己未挂断的情况
        else {
            switch (lineCloseReason) {
                case 0:
                case 1:
                case 6:
                case 7:
                    // Codes 402, 404, 406, 487 and 488 return without reporting. 480 reports 3;
                    // 603 and any other code report 4.
                    switch (code) {
                        case 402:
                            SDToastUtils.showShortToast(R.string.sip_code_util_balance_low_call_fail);
                            return;
                        case 404://呼叫的号码无法连接
                            SDToastUtils.showShortToast(R.string.sip_code_util_call_number_not_exist);
                            return;
                        case 406:
                            return;
                        case 480:
                            SDToastUtils.showShortToast(R.string.video_activity_network_disconnect);
                            callState = 3;
                            break;
                        case 487:
                            SDToastUtils.showShortToast(R.string.sip_code_util_call_terminated);
                            return;
                        case 488:
                            return;
                        case 603://对方节点有拒绝消息，显示被叫已下线
                            SDToastUtils.showShortToast(R.string.sip_code_util_other_side_off_line);
                            callState = 4;
                            break;
                        default:
                            callState = 4;
                            break;
                    }
                    break;

                // Reason 2 only shows a toast, so callState stays 0 when it is reported.
                case 2:
                    SDToastUtils.showShortToast(R.string.calling_tip_i_0);
                    break;

                // Reason 3 reports 2 with the elapsed seconds if talking ever started; otherwise
                // it toasts and reports 0.
                case 3:
                    //判断是否曾经接通到计算通话时长
                    if (sipLineState.getStartTalkingTime() > 0) {
                        callTime = (System.currentTimeMillis() - sipLineState.getStartTalkingTime()) / 1000;
                        callState = 2;
                    } else {
                        SDToastUtils.showShortToast(R.string.calling_tip_i_0);
                    }
                    break;

                // Reason 4 reports 1 together with the timeout toast.
                case 4:
                    callState = 1;
                    SDToastUtils.showShortToast(R.string.sip_code_util_call_connection_timeout);
                    break;

                // Reason 5 toasts and returns without reporting; any unlisted reason reports 3.
                case 5://接收不到服务的返回
                    SDToastUtils.showShortToast(getString(R.string.no_receive_server_response));
                    return;

                default:
                    callState = 3;
                    break;
            }
        }
        // 发送呼叫信息
        if (sendMessageListener != null) {
            sendMessageListener.sendMessage(String.valueOf(sipLineState.getCurrentUserNumber()), callState, callTime, sipLineState.isVideo());
        }
    }
}
