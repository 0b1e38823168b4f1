/*
 * Encodes raw camera frames to H.264 with an Android MediaCodec encoder and hands each encoded
 * buffer to a Callback on its own drain thread. open unpacks the width<<16|height resolution,
 * builds the codec, falling back from semi-planar to planar YUV input if the first attempt fails,
 * starts it and then starts the thread; close stops the thread before the codec. offer_nv21 runs a
 * native NV21 conversion for the chosen layout on the frame and queues it, while loop pulls output
 * and releases each buffer after the callback returns. Timestamps enter and leave in milliseconds,
 * crossing the codec as microseconds.
 */
package com.dalromex;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;

import java.nio.ByteBuffer;

public class H264Encoder {
    static final String TAG = Phone.TAG;

    public interface Callback {
        void onH264Encoded(ByteBuffer stream, int size, long pts);
    }

    private static final int Fps = 30;
    private static final int Duration = 1000000 / Fps;

    private MediaCodec mCodec = null;
    private Callback mCB = null;

    private Thread mThread = null;
    /**
     * Loop condition for the drain thread; cleared by stop_thread before join, and checked by
     * offer_nv21 to refuse frames when no session is open.
     */
    private boolean mRunning = false;
    private boolean mError = false;
    private int mResolution = 0;

    /**
     * Kept across sessions: once open falls back to planar input, later opens try planar first.
     */
    private int mInputFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;
    /**
     * Bytes in one 4:2:0 frame, e.g. 640x480 gives 640*(480+240) = 460800.
     */
    private int mFrameLen = 0;

    private void start_thread() {
        mThread = new Thread() {
            @Override
            public void run() {
                super.run();
                loop();
                Log.v(TAG, "H264Encoder thread exit.");
            }
        };
        mRunning = true;
        mThread.start();
    }

    private void stop_thread() {
        mRunning = false;
        try {
            // join returns once loop sees mRunning false, which happens after the current 50 ms
            // dequeue wait and any callback in progress.
            mThread.join();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        mThread = null;
    }

    public void close() {
        if (mRunning) {
            stop_thread();
        }
        // The drain thread has already ended here, so no output buffer is held when the codec
        // stops.
        if (mCodec != null) {
            try {
                mCodec.stop();
                mCodec.release();
                mCodec = null;
            } catch (Exception e) {
                e.printStackTrace();
                mCodec = null;
            }
        }
        mResolution = 0;
    }

    public int getResolution() {
        return mResolution;
    }

    private MediaCodec new_codec(int width, int height, int inputFormat) {
        int bitrate = compute_bitrate(width, height);
        MediaCodec codec = null;
        try {
            codec = MediaCodec.createEncoderByType("video/avc");
            MediaFormat mediaFormat = MediaFormat.createVideoFormat("video/avc", width, height);
            mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
            mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, Fps);
            mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, inputFormat);
            // Key frame every 3 seconds.
            mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 3);
            codec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            return codec;
        } catch (Exception e) {
            if (codec != null) {
                codec.release();
            }
            e.printStackTrace();
        }
        return null;
    }

    public boolean open(int resolution, Callback cb) {
        if (cb == null) {
            return false;
        }

        // An unchanged resolution keeps the running session and its first callback; cb is not
        // swapped in.
        if (resolution == mResolution) {
            return true;
        }
        close();

        mError = false;
        // e.g. 41943520 unpacks to width 640 (upper 16 bits) and height 480 (lower 16 bits).
        int width = resolution >> 16;
        int height = resolution & 0x0000FFFF;
        if (width < 16 || height < 16) {
            return false;
        }

        mCodec = new_codec(width, height, mInputFormat);
        if (mCodec == null) {
            if (mInputFormat != MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar) {
                mInputFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar;
                mCodec = new_codec(width, height, mInputFormat);
            }
            if (mCodec == null) {
                return false;
            }
        }

        Log.w(TAG, "H264Encoder.inputFormat=" + mInputFormat);

        mCB = cb;
        mResolution = resolution;
        mFrameLen = width * (height + height / 2);
        // The codec must be started before the drain thread begins dequeuing from it.
        mCodec.start();
        start_thread();
        return true;
    }

    boolean offer_nv21(byte[] data, long pts, boolean flush) {
        if (!mRunning)
            return false;
        if (mError)
            return false;

        if (mInputFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar) {
            VideoJNI.native_nv21_to_yuv420sp(data, mResolution);
        } else {
            VideoJNI.native_nv21_to_yuv420p(data, mResolution);
        }

        try {
            if (flush)
                mCodec.flush();

            // Timeout -1 blocks until an input slot frees, so the caller waits whenever the
            // encoder falls behind.
            int inputBufIndex = mCodec.dequeueInputBuffer(-1);
            if (inputBufIndex >= 0) {
                ByteBuffer buffer = mCodec.getInputBuffers()[inputBufIndex];
                buffer.clear();
                buffer.put(data, 0, mFrameLen);
                // pts arrives in milliseconds; the codec takes microseconds.
                mCodec.queueInputBuffer(inputBufIndex, 0, mFrameLen, pts * 1000, 0);
                return true;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return false;
    }

    private void loop() {
        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        while (mRunning) {
            try {
                int outputBufIndex = mCodec.dequeueOutputBuffer(bufferInfo, 50000);
                if (outputBufIndex >= 0) {
                    // The ByteBuffer belongs to the codec until releaseOutputBuffer below, so the
                    // callback must be done with it before returning.
                    mCB.onH264Encoded(mCodec.getOutputBuffers()[outputBufIndex], bufferInfo.size, bufferInfo.presentationTimeUs / 1000);
                    mCodec.releaseOutputBuffer(outputBufIndex, false);
                }
            } catch (Exception e) {
                // Errors are logged and the loop carries on after 2 ms; only a cleared mRunning
                // ends it.
                e.printStackTrace();
                try {
                    Thread.sleep(2);
                } catch (InterruptedException ignored) {
                }
            }
        }
    }

    /**
     * k is the pixel count over 256 and the factor 3500/(3600+k), floored at 0.2, lowers the rate
     * per pixel as frames grow. 640x480: k = 1200, a = 3500/4800 ≈ 0.729, about 875000 + 1000 =
     * 876000 bits per second.
     */
    private static int compute_bitrate(int width, int height) {
        int k = ((width * height) >> 8);
        float a = 3500f / (3600 + k);
        if (a < 0.2f) {
            a = 0.2f;
        }
        return (int) (a * k * 1000) + 1000;
    }
}
