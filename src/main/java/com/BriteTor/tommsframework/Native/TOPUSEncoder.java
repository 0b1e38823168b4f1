/*
 * Wraps an Opus encoder held in native code. initialize validates a parameter map and stores the
 * native handle in context_, encode turns 16-bit samples into compressed bytes through that
 * handle, and finalize releases the handle when the object is collected. Four settings are
 * required, and four optional ones fall back to defaults before being passed on as ints and a
 * float.
 */
package com.BriteTor.tommsframework.Native;

import java.util.HashMap;

public class TOPUSEncoder implements TAudioEncoderBase{
    private static final String TAG = "TOPUSEncoder";

    /**
     * Holds the native encoder handle, which stays 0 until initialize succeeds.
     */
    private long context_ = 0;

    static {
        System.loadLibrary("Opus");
    }

    @Override
    protected void finalize() {
        try {
            releaseEncoder(context_);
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

        return
                params.get("srcSampleRate") != null
                && params.get("dstSampleRate") != null
                && params.get("channels") != null
                && params.get("bitsRate") != null;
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
        int srcSampleRate = (Integer)params.get("srcSampleRate");
        int dstSampleRate = (Integer)params.get("dstSampleRate");
        int channels = (Integer)params.get("channels");
        int bitsRate = (Integer)params.get("bitsRate");
        Integer enable = (Integer)params.get("useFEC");
        boolean useFEC = (enable != null && enable != 0);
        Integer denoise = (Integer)params.get("denoise");
        int denoiseValue = (denoise != null ? denoise : 0);
        Float agcf = (Float)params.get("agc");
        float agc = (agcf != null ? agcf : 0);
        Boolean vbr = (Boolean)params.get("vbr");
        boolean useVBR = (vbr != null ? vbr : true);

        context_ = createEncoder(srcSampleRate, dstSampleRate, channels, bitsRate, useFEC ? 1 : 0, agc, useVBR ? 1 : 0, denoiseValue);

        ret = (context_ != 0);

        return ret;
    }

    @Override
    public byte[] encode(short[] souceShort) {
        return encode(context_, souceShort);
    }

    private native long createEncoder(int srcSampleRate, int dstSampleRate, int channels, int bitsRate, int useFEC, float agc, int vbr, int denoise);
    private native void releaseEncoder(long context);
    private native byte[] encode(long context, short[] sourceShort);
}
