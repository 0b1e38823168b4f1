package com.welrozo.im.module.video.widget.fenster;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 视频预览的播放控件：在 VideoView 上加了从头播放和播放状态回调
 */
public class FensterVideoView extends VideoView {
    private FensterVideoStateListener mStateListener;

    public FensterVideoView(Context context) {
        this(context, null);
    }

    public FensterVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (mStateListener != null) {
                    if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        mStateListener.onFirstVideoFrameRendered();
                    } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                        mStateListener.onBuffer();
                    }
                }
                return false;
            }
        });
        super.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return mStateListener != null && mStateListener.onStopWithExternalError(what);
            }
        });
    }

    /**
     * 设置本地视频并从头开始
     */
    public void setVideoFromBeginning(String path) {
        setVideoPath(path);
        seekTo(0);
    }

    public void setOnPlayStateListener(FensterVideoStateListener listener) {
        mStateListener = listener;
    }

    @Override
    public void start() {
        super.start();
        if (mStateListener != null) {
            mStateListener.onPlay();
        }
    }
}
