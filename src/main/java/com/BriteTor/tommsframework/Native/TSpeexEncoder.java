/*
 * Wraps a Speex encoder held in native code. initialize validates a parameter map, normalises the
 * mode and fills optional settings with defaults before creating the native encoder. encode turns
 * 16-bit samples into compressed bytes through the stored handle, and finalize releases that
 * handle on garbage collection.
 */
package com.BriteTor.tommsframework.Native;

import java.util.HashMap;

public class TSpeexEncoder implements TAudioEncoderBase {
    private static final String TAG = "TSpeexEncoder";

    /**
     * Holds the native encoder handle, which stays 0 until initialize succeeds.
     */
    private long context_ = 0;

    static {
        System.loadLibrary("Speex");
    }

    @Override
    protected void finalize() {
        try {
            releasEncoder(context_);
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
                && params.get("speexModeID") != null
                && params.get("channels") != null;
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
        int channels = (Integer)params.get("channels");
        int speexModeID = (Integer)params.get("speexModeID");

        if (speexModeID != TSpeexConst.kSpeexModeNB && speexModeID != TSpeexConst.kSpeexModeWB && speexModeID != TSpeexConst.kSpeexModeUWB)
            speexModeID = TSpeexConst.kSpeexModeWB;

        // Optional settings default to denoise 0, agc 0 and vbr off, and agc must be a Float or
        // the cast throws ClassCastException. The VBR default differs from the Opus encoder, which
        // enables VBR when the key is absent.
        Integer denoise = (Integer)params.get("denoise");
        int denoiseValue = (denoise != null ? denoise : 0);
        Float agcf = (Float)params.get("agc");
        float agc = (agcf != null ? agcf : 0);
        Boolean vbr = (Boolean)params.get("vbr");
        boolean useVBR = (vbr != null ? vbr : false);

        context_ = createEncoder(srcSampleRate, channels, speexModeID, agc, useVBR ? 1 : 0, denoiseValue);

        ret = (context_ != 0);

        return ret;
    }

    @Override
    public byte[] encode(short[] souceShort) {
        return encode(context_, souceShort);
    }

    private native long createEncoder(int srcSampleRate, int channels, int speexModeID,  float agc, int vbr, int denoise);
    private native void releasEncoder(long context);
    private native byte[] encode(long context, short[] souceShort);
}
