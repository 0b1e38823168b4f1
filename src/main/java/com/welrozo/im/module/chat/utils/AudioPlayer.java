/*
 * Plays chat voice messages through one shared instance that chooses between two players. play
 * first asks VoiceTalkback to load the file. A known length sends it to vmsgPlay, which runs the
 * native player under transient audio focus and ends it with an RxJava timer; a length of -1 sends
 * it to anrFilePlay, which plays the file with MediaPlayer and ends on completion. Both paths take
 * a wake lock through registerSensor and finish in stopPlay, which releases the player, timer,
 * focus and lock and tells the listeners. mFileName names the clip in play and is null when idle;
 * no field access is synchronized.
 */
package com.welrozo.im.module.chat.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.brameto.base.utils.UCSLogUtils;
import com.welrozo.im.UCSChatApplication;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class AudioPlayer implements MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener {

    private static final String TAG = AudioPlayer.class.getName();

    private static final boolean DEFALUT_SPEAKERPHONE = true;

    private SensorManager sensorManager;
    private Sensor        proximitySensor;
    private SensorEventListener sensorEventListener;
    private boolean speakerphoneOn;

    /**
     * isRegister records whether registerSensor holds the wake lock.
     */
    AudioManager audioManager;
    /**
     * Listener for the MediaPlayer path; stopPlay reports to it, and setListener or the next
     * anrFilePlay replaces it.
     */
    public PlayAudioListener currentListener;
    File localFile;
    boolean isRegister = false;


    private MediaPlayer mPlayer;

    private String mFileName;
    private Uri    mUri;

    private long mStartTime;

    /**
     * Timer that ends the current native clip; starting a new clip disposes any earlier one first.
     */
    private DisposableObserver<Long> mTimerObserver;
    /**
     * Created once and reused, so abandonAudioFocus releases the same listener that
     * requestAudioFocus registered.
     */
    private AudioManager.OnAudioFocusChangeListener mFocusListener;

    private PowerManager     localPowerManager = null;
    private PowerManager.WakeLock localWakeLock = null;

    private AudioPlayer() {

    }

    /**
     * The JVM initializes the holder class on the first getInstance call, so the instance is
     * created lazily and only once, without locks.
     */
    private static class SingletonHolder {
        public static AudioPlayer instance = new AudioPlayer();
    }

    public static AudioPlayer getInstance() {
        return SingletonHolder.instance;
    }

    public void initSensor() {
        // The body runs only once per process, because sensorManager stays set afterwards. The
        // sensor listener ignores readings. proximitySensor is null on devices without one, and
        // then registerSensor never takes the wake lock.
        if (sensorManager == null) {
            sensorEventListener = new SensorEventListener() {
                @Override
                public void onSensorChanged(SensorEvent event) {
                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {
                    UCSLogUtils.d("onAccuracyChanged");
                }
            };
            audioManager = (AudioManager) UCSChatApplication.mContext.getSystemService
                    (Context.AUDIO_SERVICE);
            sensorManager = (SensorManager) UCSChatApplication
                    .mContext.getSystemService(Context.SENSOR_SERVICE);
            this.localPowerManager = ((PowerManager) UCSChatApplication.mContext.getSystemService
                    (Context.POWER_SERVICE));
            this.localWakeLock = this.localPowerManager.newWakeLock(32, TAG);
            proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        }
    }


    public void registerSensor() {
        try {
            // isRegister stops the wake lock from being acquired twice for back-to-back clips;
            // each acquire pairs with the release in unregisterSensor.
            if (proximitySensor != null && sensorManager != null && isRegister == false) {
                sensorManager.registerListener(sensorEventListener, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
                this.localWakeLock.acquire();
                isRegister = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unregisterSensor() {
        try {
            // Releases only if registerSensor acquired, then clears isRegister so the next clip
            // can acquire again.
            if (proximitySensor != null && sensorManager != null && isRegister == true) {
                this.localWakeLock.release();
                isRegister = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Listener of the last native clip; it receives stopPlay with the old file name when another
     * native clip starts or when stopPlay runs.
     */
    PlayAudioListener prePlayAudioListener;

    /**
     * 语音播放
     *
     * @param fileName
     */
    public boolean play(String fileName, final PlayAudioListener mPlayAudioListener) throws
            IllegalStateException,
            IOException {
        // The services and the wake lock must exist before either path calls registerSensor.
        initSensor();
        // step 1
        int iRet = VoiceTalkback.player_load(fileName);
        // A non-zero load result returns false at once, without touching the current clip or any
        // listener.
        if (iRet == 0) {
            int voiceLenth = VoiceTalkback.get_length();
            // A length of -1 hands the file to MediaPlayer instead of the native player.
            if (voiceLenth != -1) { // 播放.vmsg文件
                // The previous native listener is told first, with the previous mFileName, because
                // vmsgPlay overwrites that name.
                if (prePlayAudioListener != null) {
                    prePlayAudioListener.stopPlay(mFileName);
                    prePlayAudioListener = null;
                }

                prePlayAudioListener = mPlayAudioListener;
                return vmsgPlay(fileName, mPlayAudioListener);
            } else {
                return anrFilePlay(fileName, mPlayAudioListener);
            }
        }
        return false;
    }

    private boolean vmsgPlay(String fileName, @NonNull PlayAudioListener mPlayAudioListener) {
        AudioManager audioManager = (AudioManager) UCSChatApplication.mContext.getSystemService
                (Context.AUDIO_SERVICE);
        // Pause Music Player ,if already playing
        // step 3
        VoiceTalkback.player_stop();
        // start player
        // step 4
        int postResp = VoiceTalkback.player_run();
        // Zero from player_run counts as started. Any other value clears the name and start time,
        // stops the native player, tells the caller's listener and returns false.
        if (postResp == 0) {
            // Request for AudioFocus
            if (mFocusListener == null) {
                mFocusListener = getOnAudioFocusChangeListener();
            }
            // Transient focus on the ring stream; it is given back in the timer's onNext or in
            // stopPlay.
            audioManager.requestAudioFocus(mFocusListener, AudioManager
                            .STREAM_RING,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            // PROXIMITY_SCREEN_OFF_WAKE_LOCK
            registerSensor();


            mFileName = fileName;
            mStartTime = System.currentTimeMillis();
            mPlayAudioListener.startPlay(fileName);

            // Timing is wall-clock; the timer of an earlier clip is disposed when a newer clip
            // starts or playback stops.
            if (mTimerObserver != null) {
                mTimerObserver.dispose();
            }
            mTimerObserver = getDisposableObserver(mPlayAudioListener, mFileName);
            // The delay is the clip length in milliseconds plus 100, so a 3000 ms clip ends at
            // 3100 ms; observeOn moves that end onto the main thread.
            Observable.timer(VoiceTalkback.player_get_length() + 100, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mTimerObserver);
            return true;
        } else {
            mFileName = null;
            mStartTime = 0;
            VoiceTalkback.player_stop();
            mPlayAudioListener.stopPlay(fileName);
            return false;
        }
    }

    @NonNull
    private AudioManager.OnAudioFocusChangeListener getOnAudioFocusChangeListener() {
        return new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                // Only full and transient loss stop the native player. mFileName and the timer
                // stay, so the timer still ends the session through stopPlay; gains and duckable
                // loss change nothing.
                switch (focusChange) {
                    case AudioManager.AUDIOFOCUS_GAIN:
                        break;
                    case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE:
                        break;
                    case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS:
                        Log.d(TAG, "AUDIOFOCUS_LOSS");
                        VoiceTalkback.player_stop();
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                        VoiceTalkback.player_stop();
                        Log.d(TAG, "AUDIOFOCUS_LOSS_TRANSIENT");
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                        Log.d(TAG, "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @NonNull
    private DisposableObserver<Long> getDisposableObserver(final PlayAudioListener
                                                                   mPlayAudioListener, String
                                                                   fileName) {
        return new DisposableObserver<Long>() {
            @Override
            public void onNext(Long aLong) {
                // Unloads, gives back focus and tells this clip's listener, then stopPlay clears
                // shared state; stopPlay can notify the same listener again through
                // prePlayAudioListener.
                VoiceTalkback.player_unload();
                AudioManager audioManager = (AudioManager) UCSChatApplication.mContext
                        .getSystemService(Context.AUDIO_SERVICE);
                audioManager.abandonAudioFocus(mFocusListener);
                mPlayAudioListener.stopPlay(fileName);

                stopPlay();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
            }
        };
    }

    @NonNull
    private DisposableObserver<Boolean> getDisposableObserver(final AudioManager audioManager,
                                                              final PlayAudioListener
                                                                      mPlayAudioListener, final
                                                              String fileName) {
        return new DisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                try {
                    if (aBoolean) {
                        VoiceTalkback.player_unload();
                        audioManager.abandonAudioFocus(null);
                        mPlayAudioListener.stopPlay(fileName);

                        stopPlay();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
            }
        };
    }


    /**
     * 设置监听器
     */
    public void setListener(String fileName, PlayAudioListener listener) {
        // 来自于哪个item 重点关注 必须相同，才能与MediaPlayer绑定
        if (isPlaying(fileName)) {
            // Rebinds only while fileName is the clip in play and the native player reports
            // playing; otherwise the old listener stays.
            this.currentListener = listener;
        }
    }

    private void anrFilePlay(File file) throws
            IllegalArgumentException, IllegalStateException, IOException {
        if (file == null) {
            return;
        }
        // innerPlay reads the file through mUri, so mUri must be set before the call.
        mUri = Uri.fromFile(file);
        innerPlay();
    }

    public boolean anrFilePlay(String path, PlayAudioListener mPlayAudioListener) throws
            IllegalStateException,
            IOException {


        // The listener of the clip being replaced is told it stopped; the old MediaPlayer itself
        // is released later, in innerPlay.
        if (currentListener != null && mFileName != null) {
            currentListener.stopPlay(mFileName);
        }

        //设置播放文件
        mFileName = path;
        currentListener = mPlayAudioListener;

        localFile = new File(path);
        // true means only that the file exists; if MediaPlayer then cannot be created, innerPlay
        // ends in stopPlay. On a missing file the caller's listener gets stopPlay and mFileName is
        // cleared, but currentListener keeps the caller's listener.
        if (localFile != null && localFile.exists()) {
            anrFilePlay(localFile);
            return true;
        } else {
            if (mPlayAudioListener != null) {
                mPlayAudioListener.stopPlay(mFileName);
            }
            mFileName = null;
            return false;
        }
    }

    private void innerPlay() throws IllegalArgumentException, IllegalStateException, IOException {
        Uri uri = mUri;
        // Only one MediaPlayer is kept: the previous one is released before a new one is built.
        if (mPlayer != null) {
            mPlayer.release();
        }
        mPlayer = null;

        // MediaPlayer.create prepares the player synchronously and returns null on failure, which
        // leads to stopPlay.
        mPlayer = MediaPlayer.create(UCSChatApplication.mContext, uri);
        if (mPlayer != null) {


            registerSensor();

            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            mPlayer.setOnErrorListener(this);
            mPlayer.setOnCompletionListener(this);// 播放结束 调用 onCompletion

            //避免播放出错时 一直回调onError
            mPlayer.setOnErrorListener((mp, what, extra) -> false);

            mPlayer.start();

            if (currentListener != null) {
                currentListener.startPlay(mFileName);
            }
        } else {
            stopPlay();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // A MediaPlayer clip that ends on its own goes through the same cleanup as a manual stop.
        stopPlay();
    }


    public interface PlayAudioListener {
        void startPlay(String filePath);

        void stopPlay(String filePath);
    }

    /**
     * currentListener is notified before mFileName is cleared, so it still receives the stopped
     * file's name.
     */
    public void stopPlay() {
        if (currentListener != null) {
            currentListener.stopPlay(mFileName);
        }
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        // Focus is given back here only when a native timer was live; the MediaPlayer path never
        // requests focus.
        if (mTimerObserver != null) {
            mTimerObserver.dispose();
            mTimerObserver = null;
            ((AudioManager) UCSChatApplication.mContext.getSystemService(Context.AUDIO_SERVICE))
                    .abandonAudioFocus(mFocusListener);
        }
        // Unload runs on every stop, whichever player was in use.
        VoiceTalkback.player_unload();

        if (prePlayAudioListener != null) {
            prePlayAudioListener.stopPlay(mFileName);
            prePlayAudioListener = null;
        }
        mFileName = null;
        mStartTime = 0;
        unregisterSensor();
        try {
            // After unregisterSensor, a lock that is still held is left as it is; otherwise it is
            // made non-reference-counted and released again. Exceptions and Errors in this step
            // are only printed, so stopPlay does not throw from it.
            if (localWakeLock != null) {
                if (localWakeLock.isHeld()) {
                    return;
                }
                localWakeLock.setReferenceCounted(false);
                localWakeLock.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    private void stopMediaPlayer() {
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.reset();
            mPlayer.release();
            mPlayer = null;
            mFileName = "";
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        stopPlay();
        return false;
    }

    /**
     * Null when nothing is playing.
     */
    public String getFileName() {
        return mFileName;
    }

    public boolean isExists(String fileName) {
        return new File(fileName).exists();
    }

    /**
     * Both names must be non-empty. For example, isPlaying("a.vmsg") is true only while mFileName
     * is "a.vmsg" and VoiceTalkback.is_playing() reports true.
     */
    public boolean isPlaying(String fileName) {
        if (TextUtils.isEmpty(mFileName)) {
            return false;
        }
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        return mFileName.equals(fileName) && VoiceTalkback.is_playing();
    }


    private void setSpeakerphoneOn(boolean on) {

    }

    public void onPause() {
    }

}
