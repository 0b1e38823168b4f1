/*
 * Wraps a Speex decoder held in native code. initialize reads the sample rate, channel count and
 * an optional mode from a parameter map and stores the resulting native handle in context_. decode
 * converts compressed bytes to 16-bit samples through that handle, and finalize releases it on
 * garbage collection.
 */
package com.BriteTor.tommsframework.Native;

import java.util.HashMap;

public class TSpeexDecoder implements TAudioDecoderBase {
    private final static String TAG = "SpeexDecoder";
    /**
     * Holds the native decoder handle; 0 means none was created or initialize failed.
     */
    private long context_ = 0;

    static {
        System.loadLibrary("Speex");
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
        // A missing speexModeID means kSpeexModeNB, while a value outside the three known modes is
        // replaced by kSpeexModeWB, so an absent setting and an invalid one lead to different
        // modes.
        int speexModeID = TSpeexConst.kSpeexModeNB;
        Integer speexModeIDValue = (Integer)params.get("speexModeID");

        if (speexModeIDValue != null) {
            speexModeID = speexModeIDValue;

            if (speexModeID != TSpeexConst.kSpeexModeNB && speexModeID != TSpeexConst.kSpeexModeWB && speexModeID != TSpeexConst.kSpeexModeUWB)
                speexModeID = TSpeexConst.kSpeexModeWB;
        }

        context_ = createDecoder(sampleRate, channels, speexModeID);

        ret = (context_ != 0);

        return ret;
    }

    @Override
    public short[] decode(byte[] pcmMedia) {
        return decode(context_, pcmMedia);
    }

    private native long createDecoder(int sampleRate, int channels, int speexModeID);
    private native void releaseDecoder(long context);
    private native short[] decode(long context, byte[] pcmMedia);
}
