package com.dalromex;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Shows the local camera preview; the camera runs while the view's surface exists.
 */
public class CameraView extends SurfaceView implements SurfaceHolder.Callback {
    /** 640x480, packed as (width << 16) | height. */
    public static final int DEFAULT_RESOLUTION = (640 << 16) | 480;

    private boolean mFront = true;
    private int mResolution = DEFAULT_RESOLUTION;
    private boolean mSurfaceReady = false;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public boolean isFront() {
        return mFront;
    }

    public void setFront(boolean front) {
        if (mFront != front) {
            mFront = front;
            restart();
        }
    }

    public int getResolution() {
        return mResolution;
    }

    /**
     * Reopens the camera when the resolution changes; frames then come at the new size.
     */
    public void setResolution(int resolution) {
        if (resolution != 0 && mResolution != resolution) {
            mResolution = resolution;
            restart();
        }
    }

    private void restart() {
        if (mSurfaceReady) {
            Camera2.instance.start(getHolder(), mFront, mResolution);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceReady = true;
        Camera2.instance.start(holder, mFront, mResolution);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceReady = false;
        Camera2.instance.stop();
    }
}
