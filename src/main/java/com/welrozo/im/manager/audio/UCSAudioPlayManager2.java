package com.welrozo.im.manager.audio;

import android.app.Application;

import com.welrozo.im.manager.UCSAudioPlayManager;

/**
 * 语音消息播放：由 UCSAudioPlayManager 播放，把其开始、停止、失败转告 UCSVSMGAudioPlayerListener。
 */
public class UCSAudioPlayManager2 {

    private final UCSAudioPlayManager mPlayManager;

    public UCSAudioPlayManager2(Application application) {
        mPlayManager = new UCSAudioPlayManager(application);
    }

    /**
     * Starting a clip stops the one playing, whose listener hears playComplete first.
     */
    public void play(String audioPath, final UCSVSMGAudioPlayerListener listener) {
        mPlayManager.playAudio(audioPath, new UCSAudioPlayManager.UCSAudioPlayListener() {
            @Override
            public void startPlay(String fileName) {
                listener.prepareStartPlay(fileName);
            }

            @Override
            public void stopPlay(String fileName) {
                listener.playComplete(fileName);
            }

            @Override
            public void playFail(String fileName) {
                listener.playError(fileName);
            }
        });
    }

    public void stopPlay() {
        mPlayManager.stopAudio();
    }
}
