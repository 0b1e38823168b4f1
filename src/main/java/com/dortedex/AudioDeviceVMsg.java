/*
 * Singleton front for the playback and recorder threads: the open calls start them, the close
 * calls stop them and free their audio objects, and the two native methods are how those threads
 * pull speaker samples from native code and push microphone samples to it.
 */
package com.dortedex;

import android.content.Context;
import android.media.AudioManager;

import com.brameto.base.BaseApplication;

public class AudioDeviceVMsg {

    final static public AudioDeviceVMsg instance = new AudioDeviceVMsg();

    Playback mPlayback = new Playback();
    Recorder mRecorder = new Recorder();

    public boolean open_all() {
        // The && short-circuits, so the recorder is not started when playback fails, and a started
        // playback keeps running until close_all.
        return mPlayback.start() && mRecorder.start();
    }

    public void close_all() {
        mPlayback.reset();
        mRecorder.reset();
    }

    public boolean open_play() { return mPlayback.start(); }

    public boolean open_mic() { return mRecorder.start(); }

    public void close_mic() {
        mRecorder.reset();
    }

    // 设置播放音量 (0-100)
    public static void setPlaybackVolume(int vol) { // 0-100
        AudioManager am = (AudioManager) BaseApplication.mContext.getSystemService(Context.AUDIO_SERVICE);
        int max = am.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
        // Scales by the voice call maximum and sets the voice call stream; vol clamps to 0 and max at
        // the ends.
        am.setStreamVolume(AudioManager.STREAM_VOICE_CALL, vol <= 0 ? 0 : vol >= 100 ? max : max * vol / 100, 0);
    }

    static native void native_playback_read(short[] data, int len);

    static native void native_recorder_write(short[] data, int len);

}
