package com.welrozo.im.manager.audio;

/**
 * 语音消息播放状态回调
 */
public interface UCSVSMGAudioPlayerListener {

    void prepareStartPlay(String audioPath);

    void playError(String audioPath);

    void playComplete(String audioPath);
}
