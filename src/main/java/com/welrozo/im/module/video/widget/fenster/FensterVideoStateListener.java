package com.welrozo.im.module.video.widget.fenster;

/**
 * 视频播放状态回调
 */
public interface FensterVideoStateListener {

    void onFirstVideoFrameRendered();

    void onPlay();

    void onBuffer();

    /**
     * 播放出错停止；返回 true 表示已处理
     */
    boolean onStopWithExternalError(int stopReason);
}
