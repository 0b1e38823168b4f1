/*
 * Requests and releases music-stream audio focus through the system AudioManager, and tracks
 * whether focus is held so that repeated requests or releases do nothing. A granted request
 * notifies the optional FocusGainListener. The change callback ignores later losses, so the held
 * flag stays true until abandonAudioFocus or destroy runs.
 */
package com.welrozo.voip.utils;

import android.content.Context;
import android.media.AudioManager;

import com.brameto.base.BaseApplication;

/**
 * <p>
 * 描述:关于通讯软件，怎么处理其他音频的抢占焦点问题
 */

public class AudioFocusUtil {
    private boolean mAudioFocus = false;
    private AudioManager.OnAudioFocusChangeListener mListener;
    private AudioManager mAudioManager;
    private FocusGainListener mFocusGainListener;

    public AudioFocusUtil() {
        // BaseApplication.mContext must already be set when an instance is created, because it is
        // dereferenced here.
        mAudioManager = (AudioManager) BaseApplication.mContext.getSystemService(Context.AUDIO_SERVICE);
    }

    public interface FocusGainListener {
        void focusGained();
    }

    public void setFocusGainListener(FocusGainListener listener) {
        this.mFocusGainListener = listener;
    }

    public void requestAudioFocus() {
        if (!mAudioFocus) {
            // Any result other than granted leaves the flag false, so a later call can try again.
            int result = getManager().requestAudioFocus(getOnAudioFocusChangeListener(), AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                setAudioFocus(true);
            }
        }
    }

    public void abandonAudioFocus() {
        // Uses the same listener object that was passed to requestAudioFocus, because AudioManager
        // matches a focus request by its listener.
        if (mAudioFocus && mListener != null) {
            getManager().abandonAudioFocus(mListener);
            setAudioFocus(false);
        }
    }

    private void setAudioFocus(boolean focus) {
        mAudioFocus = focus;
        if (focus && mFocusGainListener != null) {
            mFocusGainListener.focusGained();
        }
    }

    private AudioManager.OnAudioFocusChangeListener getOnAudioFocusChangeListener() {
        if (mListener == null) {
            mListener = new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    //焦点变化不做处理
                }
            };
        }
        return mListener;
    }

    public AudioManager getManager() {
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) BaseApplication.mContext.getSystemService(Context.AUDIO_SERVICE);
        }
        return mAudioManager;
    }

    public void destroy() {
        // Focus is released first because releasing needs the listener, which the next lines
        // clear.
        abandonAudioFocus();
        mAudioManager = null;
        mListener = null;
        mFocusGainListener = null;
    }
}
