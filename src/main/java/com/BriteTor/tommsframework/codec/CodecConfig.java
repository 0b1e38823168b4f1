/*
 * Bundles one chosen codec with its MIME type, color format, quality level, YUV layout and pixel
 * format, and formats them into one log string; each constructor fills a different subset and
 * leaves the rest at 0 or null.
 */
package com.BriteTor.tommsframework.codec;

import android.media.MediaCodecInfo;

import com.BriteTor.tommsframework.media.YuvFormat;

public class CodecConfig {
    public MediaCodecInfo codecInfo;
    public String mimeType;
    public int colorFormat;
    public int qualityLevel;
    public YuvFormat pixelLayout;
    /**
     * Read only by describe; no getter exposes it.
     */
    private int pixelFormat = 0;

    /**
     * Leaves colorFormat at 0, so describe prints it as not found(0) (0).
     */
    public CodecConfig(MediaCodecInfo codecInfo, String mimeType, int pixelFormat) {
        this.codecInfo = codecInfo;
        this.mimeType = mimeType;
        this.pixelFormat = pixelFormat;
    }

    public CodecConfig(MediaCodecInfo codecInfo, String mimeType, int colorFormat, int qualityLevel, int pixelFormat) {
        this.codecInfo = codecInfo;
        this.mimeType = mimeType;
        this.colorFormat = colorFormat;
        this.qualityLevel = qualityLevel;
        this.pixelFormat = pixelFormat;
    }

    /**
     * qualityLevel stays 0 with this form.
     */
    public CodecConfig(MediaCodecInfo codecInfo, String mimeType, int colorFormat, int pixelFormat, YuvFormat pixelLayout) {
        this.codecInfo = codecInfo;
        this.mimeType = mimeType;
        this.colorFormat = colorFormat;
        this.pixelFormat = pixelFormat;
        this.pixelLayout = pixelLayout;
    }

    public String describe(){
        String mimeTypeStr = this.mimeType;
        // Throws NullPointerException if codecInfo is null.
        String codecNameStr = this.codecInfo.getName();
        String colorFormatStr = ColorFormatNames.describeColorFormat(colorFormat);
        String pixelFmtStr = " pixelFormat : " + pixelFormat;
        return " MIME Type : " + mimeTypeStr + " Codec Name : " + codecNameStr + " Color Format : " + colorFormatStr + pixelFmtStr;
    }

}
