package com.BriteTor.tommsframework.media;

import android.media.MediaCodecInfo;

/**
 * The YUV 4:2:0 layouts an H.264 encoder may take, each with its MediaCodec color format.
 * YUV420Dynamical means "not chosen yet": the first encoder found decides.
 */
public enum YuvFormat {
    YUV420PLANAR(MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar),
    YUV420SEMIPLANAR(MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar),
    YUV420PACKEDPLANAR(MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedPlanar),
    YUV420PACKEDSEMIPLANAR(MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedSemiPlanar),
    YUV420Dynamical(0);

    private final int colorFormat;

    YuvFormat(int colorFormat) {
        this.colorFormat = colorFormat;
    }

    public int getColorFormat() {
        return colorFormat;
    }
}
