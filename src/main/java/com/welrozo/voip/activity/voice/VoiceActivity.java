/*
 * Runs the voice-call screen. It binds to VoipService and registers itself as the service's
 * phone-event callback under its local class name. It draws one of three layouts from the
 * SipPhoneOperater line state: talking, calling out, or neither. Taps on mute, speaker and keypad
 * go to the bound service, while service callbacks and EventBus events update the views or close
 * the screen. Every exit runs through clearSetting, which drops audio focus, removes the callback
 * and unbinds, and then finish runs either at once or after an exit animation. A proximity
 * listener, active between onResume and onPause, holds a wake lock and routes audio to the
 * earpiece while something is near the sensor.
 */
package com.welrozo.voip.activity.voice;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.calnotra.dialog.custom.TextDialogBuilder;

import com.brameto.base.BaseApplication;
import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.glide.GlideUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrozo.easyanimations.Animation;
import com.welrozo.easyanimations.AnimationListener;
import com.welrozo.easyanimations.ExplodeAnimation;
import com.welrozo.easyanimations.FadeOutAnimation;
import com.welrozo.easyanimations.RotationAnimation;
import com.welrozo.easyanimations.ScaleOutAnimation;
import com.welrozo.easyanimations.SlideInAnimation;
import com.welrozo.easyanimations.SlideOutAnimation;
import com.welrozo.easyanimations.TransferAnimation;
import com.welrozo.voip.R;
import com.welrozo.voip.VNotificationCall;
import com.welrozo.voip.base.BaseVoipActivity;
import com.welrozo.voip.event.CallEndStickyEvent;
import com.welrozo.voip.event.CallUserInfoEvent;
import com.welrozo.voip.event.SystemCallIncomeEvent;
import com.welrozo.voip.event.SystemPhoneConnectEvent;
import com.welrozo.voip.server.VoipService;
import com.welrozo.voip.utils.SipPhoneOperater;
import com.welrozo.voip.utils.UCSVoIpUtils;
import com.welrozo.im.utils.CheckNumberUtils;
import com.welrozo.voip.utils.VCommonUtil;
import com.welrozo.voip.utils.VPermissionUtils;
import com.welrozo.voip.utils.VToastUtils;
import com.welrozo.voip.widget.PhoneFloatView;
import com.welrozo.voip.widget.RippleBackground;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <pre>
 *     desc   : 音频通话界面
 * </pre>
 */

public class VoiceActivity extends BaseVoipActivity<VoicePresenter> implements VoiceContract.VoiceView, VoipService.PhoneEventCallBack,View.OnClickListener,AudioManager.OnAudioFocusChangeListener{
    /**
     * Mic and speaker each have a normal/press pair of containers. initViewState, flipit and the
     * sensor listener keep one of each pair visible, so the visible one shows the current service
     * state.
     */
    private LinearLayout ll_calling_keyboard_icon,ll_calling_mic_off_normal,ll_calling_mic_off_press,ll_calling_hf_normal,ll_calling_hf_press,
            layout_text_time_name,layout_keyboard,mLeftBack;
    private TextView calling_text_phonenum,tv_calling_waitinfo,tv_keyboard_hide,mNameText,tv_phonenum,tv_calling_hang_cancel,
            mTVPoorCallSignal,tv_calling_mute,tv_calling_talking;
    public TextView tv_keyboard_searchinfo;
    /**
     * keyLayout holds the in-call controls (mic pair, speaker pair, keypad icon). It is visible
     * while talking and hidden during an outgoing call.
     */
    private View view_control,keyLayout,view_dial=null;
    private ImageView iv_callSignal,iv_dialpad,iv_head,iv_calling_hangoff,iv_calling_mute,iv_calling_talking;
    private AudioManager mAudioManger;
    /**
     * mBreakStreamCount counts lost-stream callbacks that come within 15 seconds of each other.
     * mBeforeBreakStreamTime starts at 0, so the first callback always sees a huge gap and starts
     * a new count.
     */
    private int mBreakStreamCount = 0;
    private long mBeforeBreakStreamTime;
    private static final String SESSION_USER_NAME = "session_user_name";
    private static final String SESSION_USER_ID = "session_user_id";
    /**
     * Caller details start as a copy from the line state in initData and are replaced when a
     * matching CallUserInfoEvent arrives.
     */
    private String mCurrentUserHead;
    public String mCurrentUserName;
    private long mCurrentUserId;
    private SensorManager sensorManager;//距离感应器
    private PowerManager.WakeLock localWakeLock = null;//锁屏变量
    /**
     * preValue is the last proximity reading that was acted on. Together with isHeld it skips
     * repeated near readings, so the wake lock is not acquired twice.
     */
    private float preValue;//记录前一个值
    private PowerManager localPowerManager = null;//锁屏变量
    private boolean isHeld = false;//是否锁屏
    /**
     * Null until onServiceConnected runs and null again after clearSetting. bindService is
     * asynchronous, so the first onResume can run before this is set.
     */
    private VoipService mVoipService;
    /**
     * True between onResume and onPause. The service callbacks that only change views return early
     * while it is false.
     */
    private boolean isShowToUser=false;
    /**
     * No presenter is created here.
     */
    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window flags turn the screen on, show the call over the lock screen and keep it lit.
        // They are added before super.onCreate, so they apply from the first frame.
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //锁屏状态显示对话框
        bindService(new Intent(this, VoipService.class), mServiceConnection, Context.BIND_AUTO_CREATE);
        // 初始化锁屏管理
        initDeviceManager();
        // Registration runs before super.onCreate, so the EventBus handlers below can fire early.
        // showCallingUI null-checks its views, and the user-info handler only touches views while
        // isShowToUser is true.
        SDEventManager.register(this);
        // The setup above runs first, so the managers from initDeviceManager already exist when
        // the base class continues its lifecycle.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calling;
    }

    @Override
    protected void initView() {
        ll_calling_keyboard_icon = findViewById(R.id.ll_calling_keyboard_icon);
        ll_calling_mic_off_normal = findViewById(R.id.ll_calling_mic_normal);
        ll_calling_mic_off_press = findViewById(R.id.ll_calling_mic_press);
        ll_calling_hf_normal = findViewById(R.id.ll_calling_hf_nromal);
        ll_calling_hf_press = findViewById(R.id.ll_calling_hf_press);
        layout_text_time_name = findViewById(R.id.layout_text_time_name);
        layout_keyboard = findViewById(R.id.layout_keyboard);
        // The keypad panel starts hidden. It slides in only through showNumberLayout during a
        // talking call.
        layout_keyboard.setVisibility(View.INVISIBLE);
        calling_text_phonenum = findViewById(R.id.calling_text_phonenum);
        tv_calling_waitinfo = findViewById(R.id.tv_calling_waitinfo);
        view_control = findViewById(R.id.calling_view_control);
        iv_dialpad = findViewById(R.id.calling_keyboard_icon);
        mLeftBack=findViewById(R.id.header_layout_left);
        iv_calling_hangoff=findViewById(R.id.iv_calling_hangoff);
        iv_calling_mute=findViewById(R.id.iv_calling_mute);
        tv_calling_mute=findViewById(R.id.tv_calling_mute);
        iv_calling_talking=findViewById(R.id.iv_calling_talking);
        tv_calling_talking=findViewById(R.id.tv_calling_talking);
        keyLayout=findViewById(R.id.calling_layout_more);//更多键盘布局
        tv_keyboard_hide=findViewById(R.id.tv_keyboard_hide);//收起键盘文字提示
        mNameText = (TextView) findViewById(R.id.calling_text_name);
        iv_callSignal=findViewById(R.id.calling_iv_call_signal);//信号提示
        // This finds the same id as calling_text_phonenum, so both fields point to one TextView.
        // Once talking, onTiming overwrites the number shown here with the elapsed time.
        tv_phonenum=findViewById(R.id.calling_text_phonenum);
        iv_head= findViewById(R.id.calling_iv_head);//头像
        tv_keyboard_searchinfo=findViewById(R.id.tv_keyboard_searchinfo);//呼叫界面时钟
        tv_calling_hang_cancel=findViewById(R.id.tv_calling_hang_cancel);
        mTVPoorCallSignal=findViewById(R.id.mTVPoorCallSignal);
        // The signal icon stays hidden until onTiming sees a talking call. The waiting text stays
        // hidden until the line state reports an outgoing call.
        iv_callSignal.setVisibility(View.INVISIBLE);
        tv_calling_waitinfo.setVisibility(View.INVISIBLE);

        // Builds the in-call dial pad helper from the current value of mCurrentUserId, converted
        // to a string. The helper is a local variable and is not kept after initUI.
        initViewDial();
    }

    @Override
    protected void initData() {
        // The caller's name, number and avatar come from the shared line state singleton.
        // CallUserInfoEvent may replace the name and avatar later.
        mCurrentUserName = SipPhoneOperater.getInstance().getSipLineState().getCurrentUserName();
        mCurrentUserId = SipPhoneOperater.getInstance().getSipLineState().getCurrentUserNumber();
        mCurrentUserHead = SipPhoneOperater.getInstance().getSipLineState().getCurrentUserHead();
        // Talking shows the control panel and outgoing shows the waiting text. If neither holds,
        // both keep the visibility set in initView.
        if (SipPhoneOperater.getInstance().getSipLineState().isTalking()) {
            keyLayout.setVisibility(View.VISIBLE);
            tv_calling_waitinfo.setVisibility(View.INVISIBLE);
        } else if (SipPhoneOperater.getInstance().getSipLineState().isCallOut()) {
            keyLayout.setVisibility(View.INVISIBLE);
            tv_calling_waitinfo.setVisibility(View.VISIBLE);
        }
        // The number row appears only for a positive id. The id is formatted through
        // CheckNumberUtils with false as the second argument.
        if (mCurrentUserId>0){
            tv_phonenum.setVisibility(View.VISIBLE);
            tv_phonenum.setText(CheckNumberUtils.checkNumber(String.valueOf(mCurrentUserId),false));
        }
        initUserInfo();
    }

    @Override
    public void initListener() {
        // Both views of each normal/press pair get this listener, and onClick handles the two ids
        // of a pair the same way. So a tap works whichever one is visible.
        ll_calling_keyboard_icon.setOnClickListener(this);
        ll_calling_mic_off_normal.setOnClickListener(this);
        ll_calling_mic_off_press.setOnClickListener(this);
        ll_calling_hf_normal.setOnClickListener(this);
        ll_calling_hf_press.setOnClickListener(this);
        tv_keyboard_hide.setOnClickListener(this);
        mLeftBack.setOnClickListener(this);
        iv_calling_hangoff.setOnClickListener(this);
        iv_calling_mute.setOnClickListener(this);
        iv_calling_talking.setOnClickListener(this);
    }


    @Override
    public void onResume(){
        super.onResume();
        // Set first, so service callbacks that arrive during the rest of onResume already update
        // the views.
        isShowToUser=true;
        // Focus is requested on every resume, and this activity is the change listener.
        // onAudioFocusChange abandons it on permanent loss, and clearSetting abandons it when the
        // call screen closes.
        mAudioManger.requestAudioFocus(this/**注册监听当前音频焦点*/,AudioManager.STREAM_MUSIC,AudioManager.AUDIOFOCUS_GAIN);
        //获取权限
        requestPermission();
        // Registered on each resume and removed in onPause, so the screen-off logic runs only
        // while this screen is in front.
        sensorManager.registerListener(sensorEventListener, sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_NORMAL);
        // onStop shows a floating window and call notifications when the screen goes to the
        // background. Coming back removes them so they are not shown twice.
        PhoneFloatView.destroyView();
        VNotificationCall.getInstance().cancelNotificationIncoming();
        VNotificationCall.getInstance().cancelNotificationCall();
        if (SipPhoneOperater.getInstance().getSipLineState().isTalking()) {
            tv_calling_waitinfo.setVisibility(View.INVISIBLE);
        }
        // Redraws from the current line state and service flags, since mute or speaker may have
        // changed while the screen was away.
        initViewState();
        initUserInfo();
    }

    @Override
    public void onPause(){
        // The listener is removed and any held wake lock is released, so leaving the screen cannot
        // leave the display switched off.
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorEventListener);
        }
        if (localWakeLock != null) {
            if (localWakeLock.isHeld()) {
                //如果被锁，解锁
                localWakeLock.release();
            }
        }
        super.onPause();
        // Cleared only after super.onPause, so from here on the service callbacks no longer change
        // the views.
        isShowToUser=false;
    }

    /**
     * Asks for RECORD_AUDIO on every resume. A denial shows the audio-permission dialog. If the
     * request itself fails, onError checks the permission directly and shows the same dialog only
     * when it is really missing.
     */
    private void requestPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.RECORD_AUDIO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean isGranted) {
                        if (!isGranted) {
                            /**未授予录音权限*/
                            VPermissionUtils.showAudioPermissionDialog(VoiceActivity.this);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!VPermissionUtils.selfPermissionGranted(VoiceActivity.this,Manifest.permission.RECORD_AUDIO)){
                            VPermissionUtils.showAudioPermissionDialog(VoiceActivity.this);
                        }
                    }
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Looks up the system audio service on every call; initDeviceManager stores one copy in
     * mAudioManger.
     */
    public AudioManager getAudioManager() {
        return(AudioManager)getSystemService(Context.AUDIO_SERVICE);
    }

    private void setSystemCallBtnState(boolean enable) {
        if (enable) {
            Drawable btnImg=getResources().getDrawable(R.drawable.i_calling_systemcall);
            btnImg.setBounds(0, 0, btnImg.getIntrinsicWidth(), btnImg.getIntrinsicHeight());
        } else {
            Drawable btnImg=getResources().getDrawable(R.drawable.i_calling_systemcall);
            btnImg.setBounds(0, 0, btnImg.getIntrinsicWidth(), btnImg.getIntrinsicHeight());
        }
    }

    /**
     * Reapplies the cached name and avatar. GlideUtils gets face_male as the fallback drawable for
     * the round avatar.
     */
    private void initUserInfo() {
        mNameText.setText(mCurrentUserName);
        GlideUtils.loadCircleImage(iv_head, mCurrentUserHead, R.drawable.face_male);
    }

    /**
     * Picks one of three layouts from the line state. Neither talking nor calling out gives the
     * control panel and a hang-up label. Calling out gives the waiting text, the pre-connect
     * mute/speaker buttons and a cancel label. Talking gives the control panel and a mic pair that
     * matches the service's mute flag. The speaker pair is then synced in all three cases.
     */
    private void initViewState() {
        setHeadSafeAnimation(true);
        //显示麦克风状态/隐藏系统电话按钮
        try {
            if (!SipPhoneOperater.getInstance().getSipLineState().isTalking()) {//不包含正在通话
                if (!SipPhoneOperater.getInstance().getSipLineState().isCallOut()) {//不包含呼叫出去
                    // Neither talking nor calling out: the pre-connect image buttons are hidden
                    // and the control panel is shown.
                    setSystemCallBtnState(false);
                    keyLayout.setVisibility(View.VISIBLE);
                    iv_calling_mute.setVisibility(View.INVISIBLE);
                    iv_calling_talking.setVisibility(View.INVISIBLE);
                    tv_calling_talking.setVisibility(View.INVISIBLE);
                    tv_calling_mute.setVisibility(View.INVISIBLE);
                    tv_calling_hang_cancel.setText(R.string.hang_up);
                } else {
                    // Outgoing call: the iv_calling_mute / iv_calling_talking buttons and their
                    // labels stand in for the hidden control panel until the call connects.
                    setSystemCallBtnState(true);
                    keyLayout.setVisibility(View.INVISIBLE);
                    tv_calling_waitinfo.setVisibility(View.VISIBLE);
                    tv_calling_hang_cancel.setText(R.string.cancel);
                    iv_calling_mute.setVisibility(View.VISIBLE);
                    iv_calling_talking.setVisibility(View.VISIBLE);
                    tv_calling_talking.setVisibility(View.VISIBLE);
                    tv_calling_mute.setVisibility(View.VISIBLE);
                }
            } else {//包含通话状态
                iv_calling_mute.setVisibility(View.INVISIBLE);
                iv_calling_talking.setVisibility(View.INVISIBLE);
                tv_calling_talking.setVisibility(View.INVISIBLE);
                tv_calling_mute.setVisibility(View.INVISIBLE);
                tv_calling_waitinfo.setVisibility(View.INVISIBLE);
                keyLayout.setVisibility(View.VISIBLE);
                tv_calling_hang_cancel.setText(R.string.hang_up);
                // If the service is not bound yet, the mic is shown as unmuted. The same holds for
                // the speaker pair below.
                if (mVoipService!=null && mVoipService.isMicMute()) {
                    ll_calling_mic_off_press.setVisibility(View.VISIBLE);
                    ll_calling_mic_off_normal.setVisibility(View.INVISIBLE);
                } else {
                    ll_calling_mic_off_press.setVisibility(View.INVISIBLE);
                    ll_calling_mic_off_normal.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
        }
        //设置免提状态
        if (mVoipService!=null && mVoipService.isHandFree()) {
            ll_calling_hf_press.setVisibility(View.VISIBLE);
            ll_calling_hf_normal.setVisibility(View.INVISIBLE);
        } else {
            ll_calling_hf_press.setVisibility(View.INVISIBLE);
            ll_calling_hf_normal.setVisibility(View.VISIBLE);
        }
        // An id of 12345678 is positive with 8 digits and passes false. An id of 1234567, or 0,
        // passes true.
        if (mCurrentUserId > 0 && String.valueOf(mCurrentUserId).length() == 8) {
            setSystemCallBtnState(false);
        }  else {
            setSystemCallBtnState(true);
        }
    }

    /**
     * The keypad opens only during a talking call. hideKeyboard(false) is the path that shows it:
     * it rotates the dial icon and then slides the panel in.
     */
    private void showNumberLayout() {
        if (!SipPhoneOperater.getInstance().getSipLineState().isTalking()) {
            return;
        }
        hideKeyboard(false);
    }

    /**
     * Reads the service's current hands-free flag and flips the visible speaker view to the other
     * one before telling the service the new value. The second argument is always false here. Does
     * nothing until the service is bound.
     */
    private void toggleSpeakerStatus() {
        if (mVoipService==null){
            return;
        }
        if (!mVoipService.isHandFree()) {
            flipit(ll_calling_hf_normal, ll_calling_hf_press);
            mVoipService.setHandFree(true, false);
        }else {
            flipit(ll_calling_hf_press, ll_calling_hf_normal);
            mVoipService.setHandFree(false, false);
        }
    }

    /**
     * When not muted, setMuteByBoolean(false) flips from the normal view to the pressed view and
     * the service is told to mute. When muted, the reverse happens. The argument is true only when
     * unmuting.
     */
    private void setMute() {
        if (mVoipService==null){
            return;
        }
        if (!mVoipService.isMicMute()) {
            setMuteByBoolean(false);
            mVoipService.setMicMute(true);
        } else {
            setMuteByBoolean(true);
            mVoipService.setMicMute(false);
        }
    }

    private void setMuteByBoolean(Boolean mute) {
        if (!mute) {
            flipit(ll_calling_mic_off_normal, ll_calling_mic_off_press);
        } else {
            flipit(ll_calling_mic_off_press, ll_calling_mic_off_normal);
        }
    }

    /**
     * Gives a card-flip in two halves. fromView turns from 0 to 90 degrees on the Y axis until it
     * is edge-on, then it is hidden, and toView turns from -90 to 0 while shown. Neither animator
     * sets a duration, so each uses the ObjectAnimator default of 300 ms.
     */
    private void flipit(final LinearLayout fromView, final LinearLayout toView) {
        final ObjectAnimator animation1 = ObjectAnimator.ofFloat(fromView, "rotationY", 0.0f, 90f);
        final ObjectAnimator animation2 = ObjectAnimator.ofFloat(toView, "rotationY", -90f, 0.0f);
        animation1.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                fromView.setVisibility(View.INVISIBLE);
                animation2.start();
                toView.setVisibility(View.VISIBLE);

            }

        });
        animation1.start();
    }

    /**
     * Hangs up the line the state marks as connected, then tears down the UI. The UI teardown runs
     * even when the service is not bound and no hangup is sent.
     */
    public void onHangUp() {
        if (mVoipService != null) {
            mVoipService.hangup(SipPhoneOperater.getInstance().getSipLineState().getCurrentConnectLine());
        }
        updateHandUpUi();
    }

    /**
     * Unbinds whether or not the service has connected yet. Safe to call more than once: the
     * connection is set to null after unbinding, so a later call skips unbindService.
     */
    private void clearSetting() {
        if (mAudioManger !=null) {
            mAudioManger.abandonAudioFocus(this);
        }
        if (mVoipService!=null) {
            // Removed under the same key, getLocalClassName(), that onServiceConnected used to
            // register the callback.
            mVoipService.removePhoneEventCallBack(this.getLocalClassName());
        }
        if (mServiceConnection!=null) {
            unbindService(mServiceConnection);
            mVoipService = null;
            mServiceConnection = null;
        }
    }

    /**
     * clearSetting runs first, so no service callbacks arrive during the exit animation. During a
     * talking call the exit is animated, first exploding the keypad if it is visible. Otherwise
     * the screen finishes at once.
     */
    private void updateHandUpUi() {
        clearSetting();
        if (SipPhoneOperater.getInstance().getSipLineState().isTalking()) {
            if (layout_keyboard.getVisibility() == View.VISIBLE) {
                new ExplodeAnimation(layout_keyboard).setDuration(500).setListener(new AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        hangOffAnimation();
                    }
                }).animate();
            } else {
                hangOffAnimation();
            }
        } else {
            finish();
        }
    }

    /**
     * Chooses whichever view of each mic and speaker pair is visible and moves both toward the
     * keypad icon. When that ends it explodes the control panel, slides out the avatar, scales out
     * the hang-up button and fades the name/time block. finish is chained to the end of that fade.
     */
    private void hangOffAnimation() {
        try {
            LinearLayout hfView = null;
            LinearLayout micView = null;
            if (ll_calling_hf_normal != null) {
                if (ll_calling_hf_normal.getVisibility() == View.VISIBLE) {
                    hfView = ll_calling_hf_normal;
                } else {
                    hfView = ll_calling_hf_press;
                }
            }
            if (ll_calling_mic_off_normal != null) {
                if (ll_calling_mic_off_normal.getVisibility() == View.VISIBLE) {
                    micView = ll_calling_mic_off_normal;
                } else {
                    micView = ll_calling_mic_off_press;
                }
            }
            // The animated exit needs both views. Each one can be null only if initView never set
            // its field.
            if (hfView != null && micView != null) {
                // Only the mic transfer has a listener. Both transfers last 800 ms, so they end
                // together and one listener is enough to start the next stage.
                new TransferAnimation(hfView).setDestinationView(ll_calling_keyboard_icon).setDuration(800).animate();
                new TransferAnimation(micView).setDuration(800).setDestinationView(ll_calling_keyboard_icon).setListener(new AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        try {
                            if (keyLayout != null) {
                                new ExplodeAnimation(keyLayout).setExplodeMatrix(33).animate();
                            }
                            if (iv_head != null){
                                new SlideOutAnimation(iv_head).setDirection(3).setDuration(500).animate();
                            }
                            if (iv_calling_hangoff != null){
                                new ScaleOutAnimation(iv_calling_hangoff).setDuration(400).animate();
                            }
                            if (layout_text_time_name != null) {
                                new FadeOutAnimation(layout_text_time_name).setDuration(400).setListener(new AnimationListener() {
                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        finish();
                                    }
                                }).animate();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).animate();
            }
        } catch (Exception e) {
            // Any exception while setting up the animations falls back to closing the screen at
            // once.
            e.printStackTrace();
            finish();
        }
    }

    /**
     * <设置头像动画>
     * @param start 开始/停止
     */
    private void setHeadSafeAnimation(boolean start) {
        // The view with id R.id.content is cast to RippleBackground. The ripple is started on
        // every initViewState call (each resume and each connect) and stopped in onDestroy.
        if (start) {
            ((RippleBackground) findViewById(R.id.content)).startRippleAnimation();
        } else {
            ((RippleBackground) findViewById(R.id.content)).stopRippleAnimation();
        }
    }

    /**
     * Besides building the dial helper, this clears the drawables on tv_keyboard_searchinfo and
     * shows it. onTiming later writes the elapsed call time into it.
     */
    private void initViewDial() {
        NewCallingDialViewHelp mNewDialHelp = new NewCallingDialViewHelp(VoiceActivity.this, String.valueOf(mCurrentUserId));
        mNewDialHelp.initUI();
        tv_keyboard_searchinfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        tv_keyboard_searchinfo.setVisibility(View.VISIBLE);
    }

    /**
     * Stores the audio, sensor and power managers for later use. The wake lock uses the raw level
     * value 32. If no PowerManager is available, localWakeLock stays null and the sensor listener
     * returns early every time.
     */
    @SuppressLint("InvalidWakeLockTag")
    private void initDeviceManager() {
        mAudioManger=getAudioManager();
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        localPowerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if(localPowerManager!=null){
            localWakeLock = localPowerManager.newWakeLock(32, "Simba");
        }
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard(boolean animation) {
        try{
            if (animation) {
                // On API levels above 23 the panel is hidden at once. On 23 and below it slides
                // out for 300 ms using direction 4.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    layout_keyboard.setVisibility(View.INVISIBLE);
                } else {
                    new SlideOutAnimation(layout_keyboard).setDuration(300).setDirection(4).animate();
                }
            } else {
                new RotationAnimation(iv_dialpad).setDuration(300).setPivot(0).setListener(new AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        new SlideInAnimation(layout_keyboard).setDuration(300).setDirection(4).animate();
                    }
                }).animate();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //距离感应器监听
    private SensorEventListener sensorEventListener=new SensorEventListener() {
        // A reading of exactly 0 counts as near and any other value as far. Trace: the first 0
        // acquires the lock and sets isHeld. A repeated 0 hits the guard and returns. A reading of
        // 5 differs from preValue, so the lock is released and isHeld is cleared. Another 5 runs
        // the far branch again because isHeld is false.
        @SuppressLint("WakelockTimeout")
        @Override
        public void onSensorChanged(SensorEvent event) {
            float[] its = event.values;
            if (localWakeLock == null) {
                return ;
            }
            if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
                if (its[0] == 0.0) {// 贴近手机
                    if (isHeld&&preValue==its[0]) {
                        return;
                    } else {
                        preValue=its[0];
                    }
                    // 黑屏
                    localWakeLock.acquire(); // 申请设备电源锁
                    isHeld=true;
                    if (mVoipService!=null) {
                        // Near: audio goes to the earpiece through the no-change-state call, so
                        // isHandFree() still reports the earlier speaker choice.
                        mVoipService.setHandFreeNoChangeState(false, false); // 使用耳机播放
                    }
                } else {// 远离手机
                    if (isHeld&&preValue==its[0]) {
                        return;
                    } else {
                        preValue=its[0];
                    }
                    // 亮屏
                    localWakeLock.setReferenceCounted(false);
                    localWakeLock.release(); // 释放设备电源锁
                    isHeld=false;
                    if (mVoipService!=null) {
                        // Far: the saved isHandFree() value is passed back, which restores the
                        // speaker choice from before the near reading. The speaker pair is then
                        // redrawn to match.
                        mVoipService.setHandFreeNoChangeState(mVoipService.isHandFree(), false);
                        if (mVoipService.isHandFree()) {
                            ll_calling_hf_press.setVisibility(View.VISIBLE);
                            ll_calling_hf_normal.setVisibility(View.INVISIBLE);
                        }else {
                            ll_calling_hf_press.setVisibility(View.INVISIBLE);
                            ll_calling_hf_normal.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    private void setHoldBtn(boolean isHold) {
        if (isHold){
            Drawable btnImg=getResources().getDrawable(R.drawable.i_calling_hold_active);
            btnImg.setBounds(0, 0, btnImg.getIntrinsicWidth(), btnImg.getIntrinsicHeight());
        }else{
            Drawable btnImg=getResources().getDrawable(R.drawable.i_calling_hold);
            btnImg.setBounds(0, 0, btnImg.getIntrinsicWidth(), btnImg.getIntrinsicHeight());
        }
    }

    /**
     * Shows the control view and hides the dial view before closing. With a nonzero connected line
     * and code 402, a balance-insufficient dialog appears, and the cleanup and finish wait until
     * it is dismissed. Any other case cleans up and finishes at once.
     */
    private void showCallingUI(int errorCode) {
        if (view_control != null) {
            view_control.setVisibility(View.VISIBLE);
        }
        if (view_dial != null) {
            view_dial.setVisibility(View.INVISIBLE);
        }
        if (SipPhoneOperater.getInstance().getSipLineState().getCurrentConnectLine() != 0 && errorCode == 402) {
            Dialog dialog = showNoMoneyDialog(
                    this,
                    getString(R.string.prompt_permission),
                    getString(R.string.your_balance_is_insufficient),
                    getString(R.string.i_have_know_that),
                    getString(R.string.get_more_about),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
            // Back can close the dialog but a tap outside cannot. Either button dismisses it too,
            // and every way of dismissing it reaches onDismiss below.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {

                    clearSetting();
                    finish();
                }
            });
            dialog.show();
        } else {
            clearSetting();
            finish();
        }
    }

    /**
     * Builds and shows a two-button text dialog. Both buttons dismiss it, and button 2 also
     * forwards the click to listener when it is not null. A null title falls back to
     * R.string.prompt_permission. The dialog is returned after show(), so the caller's settings
     * apply to a dialog that is already showing.
     */
    private Dialog showNoMoneyDialog(Context context, String title, String msg, String Btn1Text, String Btn2Text, final View.OnClickListener listener) {
        final TextDialogBuilder builder = new TextDialogBuilder(context);
        builder.withMessageText(msg);
        builder.withTitle(title);
        if (title == null) {
            builder.withTitle(R.string.prompt_permission);
        }

        builder.withButton1Text(Btn1Text);
        builder.withButton2Text(Btn2Text);
        builder.setButton1Click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder != null) {
                    builder.dismiss();
                }
            }
        });
        builder.setButton2Click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder != null) {
                    builder.dismiss();
                }
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        builder.show();
        return builder;
    }

    /**
     * Ignored while the screen is not in front; onResume redraws later. After initViewState, the
     * explicit calls force the talking layout even if the line state does not report talking yet.
     */
    @Override
    public void onConnect(int i, boolean b) {
        if (!isShowToUser){
            return;
        }
        setHoldBtn(false);
        initViewState();
        keyLayout.setVisibility(View.VISIBLE);
        tv_calling_waitinfo.setVisibility(View.INVISIBLE);
        iv_calling_mute.setVisibility(View.INVISIBLE);
        iv_calling_talking.setVisibility(View.INVISIBLE);
        tv_calling_talking.setVisibility(View.INVISIBLE);
        tv_calling_mute.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onLostStream(int i) {
        if (!isShowToUser){
            return;
        }
        //当前网络不稳定，正在努力的重连中...
        long time = System.currentTimeMillis();
        if ((time - mBeforeBreakStreamTime) / 1000 > 15) {
            mBreakStreamCount = 1;
            VToastUtils.displayInMidLong(this, R.string.net_work_error_wait_reconnect);
        } else {
            mBreakStreamCount += 1;
            if (mBreakStreamCount <= 3) {
                VToastUtils.displayInMidLong(this, R.string.net_work_error_wait_reconnect);
            }
        }
        mBeforeBreakStreamTime = time;
        if (mBreakStreamCount > 3) {
            // The connect_over toast is skipped for outgoing calls, but the hangup still happens.
            if (!SipPhoneOperater.getInstance().getSipLineState().isCallOut()) {
                VToastUtils.displayInMidLong(this, getString(R.string.connect_over));
            }
            onHangUp();
        }
    }

    /**
     * Not gated by isShowToUser, so a closed line ends this screen even while it is in the
     * background.
     */
    @Override
    public void onLineClose(int i, int i1) {
        int currentConnectLine = SipPhoneOperater.getInstance().getSipLineState().getCurrentConnectLine();
        if (currentConnectLine != 0 && i != currentConnectLine) {
            //关闭的不是当前通话的线路，则不处理
            return;
        }
        // The hung-up toast appears only if talking had started (start time above 0) and this side
        // did not hang up.
        if (SipPhoneOperater.getInstance().getSipLineState().getStartTalkingTime() > 0 && !SipPhoneOperater.getInstance().getSipLineState().isMyHandup()) {
            //被挂断
            VToastUtils.displayInMid(this, getString(R.string.videocall_behangup));
        }
        showCallingUI(0);
    }

    @Override
    public void onStartTiming() {
        if (!isShowToUser){
            return;
        }
    }

    /**
     * While waiting, recordTime modulo 4 cycles the text. For example 5 gives 1 (invitation_3), 6
     * gives 2 (invitation_2), 7 gives 3 (invitation_1) and 8 gives 0 (invitation_2). The try-again
     * toast fires only when recordTime equals exactly 20.
     */
    @Override
    public void onTiming(long recordTime) {
        if (!isShowToUser){
            return;
        }
        //主叫等待中的提示动画
        if (mVoipService.isWaitting()){
            if (recordTime % 4 == 1) {
                tv_calling_waitinfo.setText(BaseApplication.mContext.getString(R.string.callinfo_wait_for_invitation_3));
            } else if (recordTime % 4 == 2) {
                tv_calling_waitinfo.setText(BaseApplication.mContext.getString(R.string.callinfo_wait_for_invitation_2));
            } else if (recordTime % 4 == 3) {
                tv_calling_waitinfo.setText(BaseApplication.mContext.getString(R.string.callinfo_wait_for_invitation_1));
            } else if (recordTime % 4 == 0) {
                tv_calling_waitinfo.setText(BaseApplication.mContext.getString(R.string.callinfo_wait_for_invitation_2));
            }
            if (recordTime == 20) {
                // 等待过久，提示稍后再试
                VToastUtils.displayInMid(VoiceActivity.this,getString(R.string.video_activity_try_again_later));
            }
        } else if (SipPhoneOperater.getInstance().getSipLineState().isTalking()) {//当前正在通话
            // Elapsed seconds are (now - start time) / 1000. A start 125000 ms ago gives 125,
            // formatted into both the number row and the keypad clock.
            long nowTime = System.currentTimeMillis();
            calling_text_phonenum.setText(VCommonUtil.formatCallingTimeStr((nowTime-SipPhoneOperater.getInstance().getSipLineState().getStartTalkingTime())/1000));
            calling_text_phonenum.setVisibility(View.VISIBLE);
            iv_callSignal.setVisibility(View.VISIBLE);
            tv_keyboard_searchinfo.setText(VCommonUtil.formatCallingTimeStr((nowTime-SipPhoneOperater.getInstance().getSipLineState().getStartTalkingTime())/1000));
            //设置信号值
            int signal=SipPhoneOperater.getSignalLevel(SipPhoneOperater.getInstance().getSipLineState().getCurrentConnectLine());
            UCSVoIpUtils.setSiphoneQuality(iv_callSignal, signal);
            //信号提示
            if (signal<3 && System.currentTimeMillis()-SipPhoneOperater.getInstance().getSipLineState().getStartTalkingTime()>=3000){
                mTVPoorCallSignal.setVisibility(View.VISIBLE);
            }else {
                mTVPoorCallSignal.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Quick repeated taps are dropped. The ll_ mic and speaker pairs animate with flipit during a
     * call. The iv_ pre-connect buttons instead swap their image and toggle the same service
     * flags.
     */
    @Override
    public void onClick(View v) {
        if (VCommonUtil.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_keyboard_hide) {//收起键盘
            hideKeyboard(true);
        } else if (id == R.id.ll_calling_mic_normal || id == R.id.ll_calling_mic_press) {//切换麦克风
            setMute();
        } else if (id == R.id.ll_calling_hf_nromal || id == R.id.ll_calling_hf_press) {//扬声器
            toggleSpeakerStatus();
        } else if (id == R.id.header_layout_left) {//返回
            onBackPressed();
        } else if (id == R.id.ll_calling_keyboard_icon) {//键盘
            showNumberLayout();
        }else if (id == R.id.iv_calling_hangoff) {//挂断
            onHangUp();
        }else if (id == R.id.iv_calling_mute) {//麦克风
            if (mVoipService != null) {
                if (!mVoipService.isMicMute()) {
                    iv_calling_mute.setImageResource(R.drawable.calling_mic_off_pressed);
                    mVoipService.setMicMute(true);
                } else {
                    iv_calling_mute.setImageResource(R.drawable.calling_mic_off_normal);
                    mVoipService.setMicMute(false);
                }
            }
        }else if (id == R.id.iv_calling_talking) {//免提
            if (mVoipService != null) {
                if (!mVoipService.isHandFree()) {
                    iv_calling_talking.setImageResource(R.drawable.calling_hf_pressed);
                    mVoipService.setHandFree(true, false);
                } else {
                    iv_calling_talking.setImageResource(R.drawable.calling_hf_normal);
                    mVoipService.setHandFree(false, false);
                }
            }
        }
    }

    /**
     * Only a permanent loss acts: focus is abandoned and stays off until the next onResume asks
     * again. Gain and transient losses are ignored.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange){
            case AudioManager.AUDIOFOCUS_LOSS:
                mAudioManger.abandonAudioFocus(this);
                break;
            case AudioManager.AUDIOFOCUS_GAIN:

                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:

                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:

                break;
            default:break;
        }
    }

    /**
     * 物理按键监听事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // The volume keys adjust STREAM_VOICE_CALL instead of the default stream, show the system
        // volume UI, play the feedback sound and are consumed. When bound, back is consumed if
        // sendEvent returns false. Otherwise it falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            mAudioManger.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL,AudioManager.ADJUST_LOWER,AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            mAudioManger.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL,AudioManager.ADJUST_RAISE,AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && mVoipService!=null) {
            if (!mVoipService.sendEvent(this)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // The same gate as the back key in onKeyDown: a bound service whose sendEvent returns
        // false keeps the screen open.
        if (mVoipService!=null && !mVoipService.sendEvent(this)) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Leaving the foreground hands the call to a notification and a floating window. onResume
     * removes both when the screen returns.
     */
    @Override
    protected void onStop() {
        //显示小窗悬浮窗和通知栏
        if (mVoipService!=null) {
            mVoipService.showCallNotification();
            mVoipService.showFloatView();
        }
        super.onStop();
    }

    /** 监听系统电话接通 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SystemPhoneConnectEvent event) {
        // A system phone call that connects ends this screen through updateHandUpUi. That path
        // unbinds and finishes but sends no hangup to the service.
        updateHandUpUi();
    }

    /** 监听有电话打入通知*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SystemCallIncomeEvent event) {
        // An incoming system call ends this screen the same way, without calling hangup on the
        // service.
        updateHandUpUi();
    }

    /**
     * 获取对方的用户信息（用户名和头像）
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CallUserInfoEvent event) {
        // The event is sticky, so it can arrive before or after the views are ready. It is applied
        // only when its user number matches the current line's user. While hidden, only the fields
        // are updated, and onResume applies them through initUserInfo.
        if (event == null) {
            return;
        }
        if (SipPhoneOperater.getInstance().getSipLineState().getCurrentUserNumber() == event.getUserNumber()) {
            mCurrentUserName = event.getNickName();
            mCurrentUserHead = event.getAvatar();
            if (isShowToUser) {
                initUserInfo();
            }
        }
    }

    /**
     * 通话结束事件通知
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void EventBusSticky(CallEndStickyEvent callEndStickyEvent) {
        // Uses the same line filter and hung-up toast as onLineClose. Being sticky, it is also
        // delivered to a screen that registers after the call has ended.
        if (callEndStickyEvent == null) {
            return;
        }
        int currentConnectLine = SipPhoneOperater.getInstance().getSipLineState().getCurrentConnectLine();
        if (currentConnectLine != 0 && callEndStickyEvent.getLine() != currentConnectLine) {
            //关闭的不是当前通话的线路，则不处理
            return;
        }
        if (SipPhoneOperater.getInstance().getSipLineState().getStartTalkingTime() > 0 && !SipPhoneOperater.getInstance().getSipLineState().isMyHandup()) {
            //被挂断
            VToastUtils.displayInMid(this, getString(R.string.videocall_behangup));
        }
        showCallingUI(0);
    }

    @Override
    protected void onDestroy() {
        // clearSetting may already have run on the hang-up path; its null checks make this second
        // call skip the unbind.
        clearSetting();
        setHeadSafeAnimation(false);
        SDEventManager.unregister(this);
        super.onDestroy();
    }

    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Only a VoipService.MyBinder is accepted. The callback is registered under
            // getLocalClassName(), the same key clearSetting removes it with.
            if (service instanceof VoipService.MyBinder) {
                VoipService.MyBinder binder = (VoipService.MyBinder) service;
                mVoipService = binder.getService();
                // 注册拨号盘面的事件回调
                mVoipService.setPhoneEventCallback(VoiceActivity.this.getLocalClassName(), VoiceActivity.this);
            }
        }
    };
}
