/*
 * Plays one recorded voice file at a time and tells a listener when playback starts, stops or
 * fails to load. playAudio stops any current playback and loads the file through VoiceTalkback. It
 * then plays either with the VoiceTalkback native player, which has audio focus, speaker routing
 * and a stop timer, or with a MediaPlayer. Every end of playback goes through stopAudio: the
 * timer, completion, errors and focus loss all lead there. stopAudio tears down both players,
 * restores the audio settings, notifies the listener and clears the per-playback fields.
 */
package com.welrozo.im.manager;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.UCSChat;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.manager.device.headphone.HeadsetInsertListener;
import com.welrozo.im.module.chat.utils.VoiceTalkback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class UCSAudioPlayManager {
    private Application mApplication;
    private MediaPlayer mPlayer;
    /**
     * Set for native playback only; fires stopAudio once the reported length has elapsed, and
     * stopByVMSG disposes it.
     */
    private DisposableObserver<Long> mTimerVMSGPlayAudioObserver;
    private UCSAudioPlayListener mUCSAudioPlayListener;
    private String mPlayFileName;
    /**
     * Marks that a playback is live. stopAudio acts only while it is true, so the several stop
     * triggers collapse into one teardown and one stopPlay callback.
     */
    private volatile boolean isPlay;
    private static final int VSMG_SUCCESS = 0;
    /**
     * Milliseconds added to the native player's reported length before the stop timer fires.
     */
    private static final long DELAY_STOP_TIME = 50;
    private int mAudioMode = AudioManager.MODE_NORMAL;
    private AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener;

    public UCSAudioPlayManager(Application application) {
        this.mApplication = application;
    }

    private void initAudioParams() {
        AudioManager audioManager = getAudioManager();
        if (audioManager != null) {
            mAudioMode = audioManager.getMode();
        }
    }

    /**
     * The file must load through VoiceTalkback.player_load for either playback path to run. A load
     * failure only sends playFail to the new listener and leaves no state behind.
     */
    public void playAudio(String playFileName, UCSAudioPlayListener ucsAudioPlayListener) {
        if (isPlay) {
            stopAudio();
        }
        boolean isSuccess = loadAudio(playFileName);
        if (isSuccess) {
            play(playFileName, ucsAudioPlayListener);
        } else {
            notifyPlayFail(ucsAudioPlayListener, playFileName);
        }
    }

    private void play(String playFileName, UCSAudioPlayListener ucsAudioPlayListener) {
        // Set before starting, so that stopAudio, when called from a failure inside the chosen
        // path, still tears down and reports stopPlay.
        isPlay = true;
        this.mPlayFileName = playFileName;
        this.mUCSAudioPlayListener = ucsAudioPlayListener;
        // The native player is used whenever get_length returns anything but -1; otherwise
        // MediaPlayer plays the file.
        if (VoiceTalkback.get_length() != -1) {
            playByVMSG();
        } else {
            playByMediaPlayer();
        }
    }

    private void requestAudioFocus() {

    }

    private void playByVMSG() {
        AudioManager audioManager = getAudioManager();
        if (audioManager != null) {
            mOnAudioFocusChangeListener = getOnAudioFocusChangeListener();
            // Requests transient focus on the voice-call stream; the listener below restarts
            // native playback on gain and stops on any of the three loss kinds.
            audioManager.requestAudioFocus(mOnAudioFocusChangeListener, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            audioManager.setMode(AudioManager.MODE_NORMAL);
            // Routes output to the wired headset when one is plugged in, otherwise to the
            // loudspeaker.
            boolean isEarphone = audioManager.isWiredHeadsetOn();
            if (isEarphone) {
                audioManager.setSpeakerphoneOn(false);
            } else {
                audioManager.setSpeakerphoneOn(true);
            }
            // Example: a reported length of 3000 gives a 3050 ms timer, delivered on the main
            // thread, after which stopAudio ends playback.
            long delay = VoiceTalkback.player_get_length();
            delay += DELAY_STOP_TIME;
            mTimerVMSGPlayAudioObserver = getDisposableObserver();
            Observable.timer(delay, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(mTimerVMSGPlayAudioObserver);
            HeadsetInsertListener audioOutputCacheListener =getAudioOutputCacheListener();
            // Registered under the class's simple name so that resetAudio can remove it with the
            // same key.
            UCSChat.getHeadsetInsertManager().addListener(UCSAudioPlayManager.class.getSimpleName(), audioOutputCacheListener);
        }
        doPlayVMSG();
    }

    private HeadsetInsertListener getAudioOutputCacheListener(){
        return new HeadsetInsertListener() {
            @Override
            public void onChangeAudio(boolean isEarphone) {
                // Applies the same routing rule as playByVMSG when a headset is plugged in or
                // pulled out during playback.
                AudioManager audioManager = getAudioManager();
                if (isEarphone) {
                    audioManager.setSpeakerphoneOn(false);
                } else {
                    audioManager.setSpeakerphoneOn(true);
                }
            }
        };
    }

    private void doPlayVMSG() {
        int retVal = VoiceTalkback.player_run();
        // A result other than VSMG_SUCCESS ends playback through stopAudio, so the listener gets
        // stopPlay rather than playFail.
        if (retVal == VSMG_SUCCESS) {
            notifyStartPlay(mUCSAudioPlayListener, mPlayFileName);
        } else {
            stopAudio();
        }
    }

    private DisposableObserver<Long> getDisposableObserver() {
        return new DisposableObserver<Long>() {
            @Override
            public void onNext(Long aLong) {
                // Observable.timer emits once, so this runs a single stop when the playback length
                // is reached.
                stopAudio();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
    }

    private AudioManager.OnAudioFocusChangeListener getOnAudioFocusChangeListener() {
        return new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                // Even AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK stops playback instead of lowering the
                // volume.
                switch (focusChange) {
                    case AudioManager.AUDIOFOCUS_GAIN:
                        //播放音频
                        doPlayVMSG();
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS:
                        //失去音频焦点
                        stopAudio();
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                        //音频焦点临时失效
                        stopAudio();
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                        //音频焦点临时失效，允许降低音量继续播放
                        stopAudio();
                        break;
                }
            }
        };
    }

    private void playByMediaPlayer() {
        // Cleared first so a failed create leaves no old player for stopByMediaPlayer to touch.
        // MediaPlayer.create returns null on failure, and stopAudio then reports stopPlay.
        mPlayer = null;
        try {
            Uri uri = Uri.fromFile(new File(mPlayFileName));
            MediaPlayer player = MediaPlayer.create(UCSChatApplication.mContext, uri);
            if (player == null) {
                stopAudio();
                return;
            }
            mPlayer = player;
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mPlayer.setOnErrorListener(getOnErrorListener());
            mPlayer.setOnCompletionListener(getOnCompletionListener());
            mPlayer.setOnErrorListener((mp, what, extra) -> {
                return false;
            });
            mPlayer.start();
            notifyStartPlay(mUCSAudioPlayListener, mPlayFileName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private MediaPlayer.OnCompletionListener getOnCompletionListener() {
        return new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Natural end of the file takes the same teardown path as a manual stop.
                stopAudio();
            }
        };
    }

    private MediaPlayer.OnErrorListener getOnErrorListener() {
        return new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                stopAudio();
                return false;
            }
        };
    }

    /**
     * Synchronized because the timer, player callbacks and callers can all trigger a stop.
     * notifyStopPlay must run before resetParams, because resetParams nulls the listener and file
     * name that notifyStopPlay reads.
     */
    public synchronized void stopAudio() {
        if (!isPlay) return;
        isPlay = false;
        stopByVMSG();
        stopByMediaPlayer();
        resetAudio();
        notifyStopPlay(mUCSAudioPlayListener, mPlayFileName);
        resetParams();
    }

    /**
     * 恢复音频设置
     */
    private void resetAudio() {
        // Abandons focus using the same listener instance that requested it, then returns the mode
        // to normal and turns the speaker off.
        AudioManager audioManager = getAudioManager();
        if (audioManager != null) {
            audioManager.abandonAudioFocus(mOnAudioFocusChangeListener);
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(false);
        }
        UCSChat.getHeadsetInsertManager().removeListener(UCSAudioPlayManager.class.getSimpleName());
    }

    private void resetParams() {
        mUCSAudioPlayListener = null;
        mPlayFileName = null;
        mTimerVMSGPlayAudioObserver = null;
        mOnAudioFocusChangeListener = null;
    }

    private void stopByVMSG() {
        // Both stop helpers run whichever path was used; the timer and player checks make each one
        // a no-op when its path was not active.
        VoiceTalkback.player_unload();
        if (mTimerVMSGPlayAudioObserver != null) {
            mTimerVMSGPlayAudioObserver.dispose();
        }
    }

    private void stopByMediaPlayer() {
        if (mPlayer != null) {
            // The player is stopped, reset and released, then nulled, so a later stop never
            // touches a released player.
            mPlayer.stop();
            mPlayer.reset();
            mPlayer.release();
            mPlayer = null;
        }
    }

    private boolean loadAudio(String playFileName) {
        // An empty name fails without calling the native loader; a load counts as successful only
        // when player_load returns 0.
        boolean isPlayFileNameEmpty = SDTextUtil.isEmpty(playFileName);
        if (isPlayFileNameEmpty) return false;
        return VoiceTalkback.player_load(playFileName) == 0;
    }

    private AudioManager getAudioManager() {
        AudioManager audioManager = null;
        try {
            // Returns null if the system service lookup throws; the playback and reset paths check
            // for null before use.
            audioManager = (AudioManager) mApplication.getSystemService(Context.AUDIO_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return audioManager;
    }

    private void notifyStartPlay(UCSAudioPlayListener ucsAudioPlayListener, String playFileName) {
        // Each notify helper skips a null listener, so playAudio accepts a null listener.
        if (ucsAudioPlayListener != null) {
            ucsAudioPlayListener.startPlay(playFileName);
        }
    }

    private void notifyPlayFail(UCSAudioPlayListener ucsAudioPlayListener, String playFileName) {
        if (ucsAudioPlayListener != null) {
            ucsAudioPlayListener.playFail(playFileName);
        }
    }

    private void notifyStopPlay(UCSAudioPlayListener ucsAudioPlayListener, String playFileName) {
        if (ucsAudioPlayListener != null) {
            ucsAudioPlayListener.stopPlay(playFileName);
        }
    }

    /**
     * startPlay follows a successful start, stopPlay comes from stopAudio, and playFail is sent
     * only when loading fails in playAudio.
     */
    public interface UCSAudioPlayListener {
        void startPlay(String fileName);

        void stopPlay(String fileName);

        void playFail(String fileName);
    }

}
