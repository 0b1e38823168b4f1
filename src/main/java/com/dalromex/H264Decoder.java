/*
 * Wraps an Android MediaCodec H.264 decoder that draws straight onto a Surface. Init creates or
 * reconfigures the codec and records the frame size packed as width<<16|height, offer queues one
 * compressed frame, and render releases at most one decoded frame for display. Uninit hands the
 * codec to a short-lived thread for stop and release, so a later Init builds a fresh one.
 */
package com.dalromex;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.Surface;

class H264Decoder {
    private MediaCodec.BufferInfo mBufferInfo = new MediaCodec.BufferInfo();
    private MediaCodec mCodec = null;
    /**
     * Packed size of the configured stream, 0 while no codec is running; H264View compares the
     * source resolution against it to decide when to reinitialise.
     */
    private int mResolution = 0;
    private long mPts = 0;

    int Resolution() {
        return mResolution;
    }

    boolean Init(int width, int height, Surface surface) {
        if (width < 16 || height < 16) {
            return false;
        }
        try {
            if (mCodec == null) {
                mCodec = MediaCodec.createDecoderByType("video/avc");
            } else {
                // A running codec must be stopped before configure can be called again with the
                // new size.
                mCodec.stop();
            }
            mCodec.configure(MediaFormat.createVideoFormat("video/avc", width, height), surface, null, 0);
            mCodec.start();
            // e.g. 640x480 packs to (640<<16)|480 = 41943520.
            mResolution = (width << 16) | height;
            mPts = 0;
            return true;
        } catch (Exception e) {
            mCodec = null;
            mResolution = 0;
            e.printStackTrace();
            return false;
        }
    }

    void Uninit() {
        // Stop and release the codec off the calling thread.
        final MediaCodec codec = mCodec;
        mCodec = null;
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (codec != null) {
                    try {
                        codec.stop();
                        codec.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
        mResolution = 0;
    }

    boolean offer(byte[] data, int size) {
        try {
            // Timeout 0 returns at once; when no input slot is free, one output frame is drained
            // to make room and false tells the caller to offer the same frame again.
            int inputBufIndex = mCodec.dequeueInputBuffer(0);
            if (inputBufIndex < 0) {
                int outputBufIndex = mCodec.dequeueOutputBuffer(mBufferInfo, 30303);
                if (outputBufIndex >= 0) {
                    mCodec.releaseOutputBuffer(outputBufIndex, true);
                }
                return false;
            }
            mCodec.getInputBuffers()[inputBufIndex].put(data, 0, size);
            mCodec.queueInputBuffer(inputBufIndex, 0, size, mPts, 0);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // Timestamps advance a fixed 30303 microseconds per accepted frame, starting from 0 after
        // each Init.
        mPts += 30303;
        return true;
    }

    void render() {
        try {
            int outputBufIndex = mCodec.dequeueOutputBuffer(mBufferInfo, 2000);
            if (outputBufIndex >= 0) {
                mCodec.releaseOutputBuffer(outputBufIndex, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
