/*
 * A SurfaceView that pulls H.264 frames from an ISource and decodes them onto its own surface with
 * H264Decoder. A ThreadSafe thread started when the surface is created calls doRender repeatedly
 * while holding the view's monitor, the same lock setSource and setCallback take, so the source
 * cannot change mid-frame. doRender reinitialises on resolution changes, waits for a key frame,
 * retries rejected frames and announces new sizes to the Callback through EventHandler. Destroying
 * the surface stops that thread, which resets the source, and then tears down the decoder.
 */
package com.dalromex;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.brameto.base.utils.UCSLogUtils;

public class H264View extends SurfaceView implements SurfaceHolder.Callback {
    static final String TAG = Phone.TAG;

    public interface Callback {
        void onResolutionChanged(H264View view, int resolution);
    }

    /**
     * Used by doRender as connected, then load_next, after which the resolution, key flag, frame
     * size and data describe the loaded frame until the next load.
     */
    public interface ISource {
        int get_resolution();

        boolean wait_next(int timeout_ms);

        boolean load_next();

        boolean is_key();

        int get_frame_size();

        byte[] get_frame_data();

        void reset();

        boolean connected();
    }

    private ISource mSource = null;
    private Callback mCB = null;
    private ThreadSafe mThread;

    private H264Decoder mDecoder = new H264Decoder();
    /**
     * Set when the decoder refused the current frame; the next doRender re-offers that same frame
     * before loading another.
     */
    private boolean mDecoderTimeout = false;

    /**
     * Starts true and is set again on every decoder reinit, so decoding resumes only from a key
     * frame.
     */
    private boolean mWaitForKey = true;
    private int mResolution = 0;
    /**
     * Posted to EventHandler rather than called inside the render loop's lock; it reads
     * mResolution when it runs, not when it was posted.
     */
    private Runnable mCallbackJob = new Runnable() {
        @Override
        public void run() {
            callResolutionChanged();
        }
    };

    public H264View(Context context, AttributeSet attrs) {
        super(context, attrs);
        Init();
    }

    public H264View(Context context) {
        super(context);
        Init();
    }

    public H264View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Init();
    }

    public void setSource(ISource source) {
        synchronized (this) {
            // Only a different source resets the old one, releasing its stream; setting the same
            // source again changes nothing.
            if (mSource != source) {
                if (mSource != null) {
                    mSource.reset();
                }
                mSource = source;
            }
        }
    }

    public void setCallback(Callback cb) {
        synchronized (this) {
            mCB = cb;
        }
    }

    public int getResolution() {
        return mResolution;
    }

    private void Init() {
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        UCSLogUtils.w("Phone=======h264view.surfaceCreated");
        if (mThread == null) {
            mThread = new ThreadSafe();
            mThread.start();
        } else {
            mThread.run();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mThread != null) {
            // interrupt ends the loop at its isInterrupted check or by breaking out of sleep; join
            // waits for the source reset before the decoder is torn down.
            mThread.interrupt();
            try {
                mThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        mThread = null;
        mDecoder.Uninit();
        mDecoderTimeout = false;
        mResolution = 0;
        UCSLogUtils.w("Phone=======h264view.surfaceDestroyed");
    }

    void callResolutionChanged() {
        if (mCB != null) {
            mCB.onResolutionChanged(H264View.this, mResolution);
        }
    }

    private boolean doRender() {
        boolean loaded;

        if (!mSource.connected()) {
            return false;
        }

        if (mDecoder == null) {
            return false;
        }
        if (mDecoderTimeout) {
            // Retry the frame the decoder rejected last time
            if (!mDecoder.offer(mSource.get_frame_data(), mSource.get_frame_size())) {
                return false;
            }
            mDecoderTimeout = false;
        }

        // Loading overwrites the source's frame buffer, which is why a pending retry above has to
        // succeed first.
        loaded = mSource.load_next();
        if (loaded) {
            int resolution = mSource.get_resolution();
            // e.g. a switch from 640x480 to 1280x720 reconfigures the decoder and then drops
            // frames until the next key frame.
            if (resolution != mDecoder.Resolution()) {
                mWaitForKey = true;
                if (!mDecoder.Init(resolution >> 16, resolution & 0xFFFF, getHolder().getSurface())) {
                    return false;
                }
            }

            if (mWaitForKey) {
                if (!mSource.is_key()) {
                    return false;
                }
                mWaitForKey = false;
            }

            if (!mDecoder.offer(mSource.get_frame_data(), mSource.get_frame_size())) {
                mDecoderTimeout = true;
                return false;
            }
        }

        int resolution = mDecoder.Resolution();
        if (resolution != mResolution) {
            mResolution = resolution;
            if (mCB != null) {
                EventHandler.getInstance().post(mCallbackJob);
            }
        }

        // Zero means the decoder has not been initialised, so nothing can be rendered; wait_next's
        // result decides whether the loop sleeps.
        if (resolution == 0) {
            return mSource.wait_next(1);
        }

        // Drains at most one decoded frame per call.
        mDecoder.render();
        return true;
    }

    public class ThreadSafe extends Thread {
        @Override
        public void run() {
            while (!isInterrupted()) {
                boolean success = false;

                synchronized (H264View.this) {
                    if (mSource != null) {
                        if (doRender()) {
                            success = true;
                        }
                    }
                }
                // Any false from doRender, including having no source, costs a 2 ms sleep before
                // the next try.
                if (!success) {
                    try {
                        Thread.sleep(2);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
            }

            // Resetting on exit releases the source's stream; connected acquires it again on the
            // next run.
            synchronized (H264View.this) {
                if (mSource != null) {
                    mSource.reset();
                }
            }
        }
    }
}
