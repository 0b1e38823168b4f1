/*
 * Wraps an Opus decoder held by the Opus native library. initialize creates a decoder from a
 * parameter map and keeps its handle in context_, decode passes compressed bytes and that handle
 * to native code and returns 16-bit samples, and finalize releases the handle when the object is
 * garbage-collected. The handle stays 0 until initialize succeeds.
 */
package com.BriteTor.tommsframework.Native;

import java.util.HashMap;

public class TOPUSDecoder implements TAudioDecoderBase {
    private static final String TAG = "TOPUSDecoder";

    /**
     * Holds the opaque native decoder handle; 0 means no decoder has been created.
     */
    private long context_ = 0;

    static {
        System.loadLibrary("Opus");
    }

    @Override
    protected void finalize() {
        try {
            releaseDecoder(context_);
            context_ = 0;
        } finally {
            try {
                super.finalize();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    private boolean checkRequrimentParam(HashMap<String, Object> params) {
        if (params == null) {
            return false;
        }

        return  params.get("sampleRate") != null && params.get("channels") != null;
    }

    @Override
    public boolean initialize(HashMap<String, Object>params) {
        if (params == null) {
            return false;
        }

        if (!checkRequrimentParam(params) ) {
            return false;
        }

        boolean ret = false;
        int sampleRate = (Integer)params.get("sampleRate");
        int channels = (Integer)params.get("channels");
        Integer enable = (Integer)params.get("useFEC");
        boolean useFEC = (enable != null && enable != 0);

        context_ = createDecoder(sampleRate, channels, useFEC ? 1 : 0);

        ret = (context_ != 0);

        return ret;
    }

    @Override
    public short[] decode(byte[] pcmMedia) {
        return decode(context_, pcmMedia);
    }

    private native long createDecoder(int sampleRate, int channels, int useFEC);
    private native void releaseDecoder(long context);
    private native short[] decode(long context, byte[] pcmMedia);
}
