/*
 * Supplies received H.264 frames to H264View from a native stream for one call line. connected
 * acquires the receive stream lazily and forwards any pending resolution request; load_next copies
 * the next frame into a reusable buffer that grows as needed and records its size, packed
 * resolution and key flag, which the getters return. reset and release give the stream back.
 */
package com.dalromex;

public class VideoSource implements H264View.ISource {
    int mLine = 0;
    long mStream = 0;
    boolean mIsKey = false;
    int mResolution = 0;
    int mFrameSize = 0;
    byte[] mFrameBuf = new byte[10240];
    /**
     * One-shot request, sent on the next connected call that has a stream and then cleared.
     */
    int mRequestResolution = 0;

    public VideoSource(int line) {
        mLine = line;
        mStream = 0;
    }

    public void release() {
        if (mStream != 0) {
            VideoJNI.native_release_stream(mStream);
            mStream = 0;
        }
    }

    public void requestResolution(int r) {
        mRequestResolution = r;
    }

    @Override
    public boolean connected() {
        if (0 == mStream) {
            if (mLine == SIP.INVALID_LINE) {
                return false;
            }
            mStream = VideoJNI.native_get_stream(mLine, 1);
        }
        if (0 != mStream) {
            if (mRequestResolution != 0) {
                VideoJNI.native_request_resolution(mStream, mRequestResolution);
                mRequestResolution = 0;
            }
            return true;
        }
        return false;
    }

    @Override
    public void reset() {
        if (mStream != 0) {
            VideoJNI.native_release_stream(mStream);
            mStream = 0;
        }
    }

    @Override
    public boolean wait_next(int timeout_ms) {
        // Always false, so H264View sleeps briefly while its decoder has no resolution.
        return false;
    }

    @Override
    public boolean load_next() {
        if (mFrameBuf == null) {
            return false;
        }

        int[] out_info = {0, 0, 0, 0};
        while (VideoJNI.native_read_stream(mStream, mFrameBuf, out_info)) {
            // out_info holds size, resolution and key flag in its first three slots.
            int size = out_info[0];
            if (size <= mFrameBuf.length) {
                mFrameSize = size;
                mResolution = out_info[1];
                mIsKey = (out_info[2] != 0);
                return true;
            }

            // Buffer too small: grow to the needed size plus the old length, rounded up to 4096,
            // and read again; 15000 bytes into 10240 gives 25240, rounded to 28672.
            size = size + mFrameBuf.length;
            size += 4095; // align
            size &= ~0xFFF; // align
            mFrameBuf = new byte[size];
            if (mFrameBuf == null) {
                return false;
            }
        }

        return false;
    }

    @Override
    public boolean is_key() {
        return mIsKey;
    }

    @Override
    public int get_frame_size() {
        return mFrameSize;
    }

    @Override
    public byte[] get_frame_data() {
        return mFrameBuf;
    }

    @Override
    public int get_resolution() {
        return mResolution;
    }
}
