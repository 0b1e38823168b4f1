/*
 * Selects AVC (video/avc) codecs from the device's MediaCodec list and keeps the choices as
 * CodecConfig objects in a lazily created singleton. The constructor picks the decoder once, on
 * API 16 or later, by filtering codecs through findCodecs and taking the first known YUV420 output
 * format. getEncoder stays null until configureEncoder or chooseAvcEncoder succeeds; both write
 * the same field, so the later call wins. configureEncoder searches the newer codec list on API 21
 * and above and the indexed list below, then maps the first supported YUV420 format to a
 * YuvFormat. Failures are reported and leave the encoder and decoder fields unchanged.
 */
package com.BriteTor.tommsframework.codec;

import android.annotation.TargetApi;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;

import com.BriteTor.tommsframework.DebugLog;
import com.BriteTor.tommsframework.media.YuvFormat;

import java.util.ArrayList;
import java.util.Iterator;

public class MediaCodecManager {

    /**
     * Null until configureEncoder or chooseAvcEncoder finds a match; a later successful call
     * replaces it.
     */
    private CodecConfig encoder;
    /**
     * Stays null below API 16 or when no decoder passes chooseDecoder's filters.
     */
    private CodecConfig decoder;
    /**
     * Dynamical makes configureEncoder pick a format from the codec; once it picks one, the field
     * keeps it and later calls reuse it without asking the codec again.
     */
    private YuvFormat encoderFormat = YuvFormat.YUV420Dynamical;

    /**
     * Reached only through InstanceHolder, so the codec scan runs once, when getInstance is first
     * called.
     */
    private MediaCodecManager() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            // Supports Android 4.1 and above.
            DebugLog.verbose("TMediaCodecManager","Android SDK need version 16 higher." );
            return;
        }

        // Only the decoder is chosen here; the encoder waits for an explicit call.
        this.chooseDecoder();
    }

    /**
     * Only these two semi-planar formats count for chooseAvcEncoderColorFormat; their order here
     * does not matter, since the codec's own list order decides.
     */
    protected static int[] viewFormats = new int[] {
            MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar,
            MediaCodecInfo.CodecCapabilities.COLOR_QCOM_FormatYUV420SemiPlanar,
    };


    /**
     * True when any advertised format is one of six YUV420 variants; an exception while reading
     * the list is printed and treated as false.
     */
    private boolean hasSupportedColorFormat(MediaCodecInfo.CodecCapabilities capabilities){
        try {
            for (int i = 0; i < capabilities.colorFormats.length; i++) {
                if (capabilities.colorFormats[i] == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar)
                    return true;
                if (capabilities.colorFormats[i] == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedPlanar)
                    return true;
                if (capabilities.colorFormats[i] == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar)
                    return true;
                if (capabilities.colorFormats[i] == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedSemiPlanar)
                    return true;
                if(capabilities.colorFormats[i] == MediaCodecInfo.CodecCapabilities.COLOR_TI_FormatYUV420PackedSemiPlanar)
                    return true;
                if(capabilities.colorFormats[i] == MediaCodecInfo.CodecCapabilities.COLOR_QCOM_FormatYUV420SemiPlanar)
                    return true;
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }

        return false;
    }

    /**
     * Returns, in codec-list order, every codec whose direction equals the encoder flag, whose
     * type equals mime, which advertises the given profile and which has a format known to
     * hasSupportedColorFormat; an empty list means none matched.
     */
    public ArrayList<MediaCodecInfo> findCodecs(String mime, int profile, boolean encoder){
        ArrayList<MediaCodecInfo> codecInfoArray = new ArrayList<MediaCodecInfo>();
        try {
            int numCodecs = MediaCodecList.getCodecCount();
            for (int i = 0; i < numCodecs; i++) {
                MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);

                if (encoder != codecInfo.isEncoder())
                    continue;

                String[] types = codecInfo.getSupportedTypes();
                for (int j = 0; j < types.length; j++) {
                    // Matching here is case-sensitive, unlike the equalsIgnoreCase checks
                    // elsewhere in this class.
                    if (types[j].compareTo(mime) != 0)
                        continue;

                    MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(types[j]);
                    MediaCodecInfo.CodecProfileLevel[] profileLevels = capabilities.profileLevels;

                    boolean match = false;
                    // Only the profile is compared; the level of each entry is ignored.
                    for (int k = 0; k < profileLevels.length; k++) {
                        if (profile == profileLevels[k].profile) {
                            match = true;
                            break;
                        }
                    }

                    if (!match)
                        continue;

                    if(!hasSupportedColorFormat(capabilities))
                        continue;

                    codecInfoArray.add(codecInfo);
                }
            }
        } catch(Exception ex){
            ex.printStackTrace();
        }

        return codecInfoArray;
    }

    /**
     * Scans the codec's formats in its own order and returns the first one found in viewFormats; 0
     * means none and is logged, so callers test for a positive value.
     */
    protected static final int chooseAvcEncoderColorFormat(MediaCodecInfo ci,String mimeType) {
        MediaCodecInfo.CodecCapabilities capabilities = ci.getCapabilitiesForType(mimeType);
        int result = 0;
        for (int i = 0; i < capabilities.colorFormats.length; i++) {
            int cf = capabilities.colorFormats[i];
            if (isRecognizedViewFormat(cf)) {
                result = cf;
                break;
            }
        }
        if (result == 0){
            DebugLog.error("TMediaCodecManager", "couldn't find a good color format for " + ci.getName() + " / " + mimeType);
        }
        return result;
    }

    private static final boolean isRecognizedViewFormat(int colorFormat) {
        // Treats a null table as empty, so the method then returns false.
        int n = (viewFormats != null) ? viewFormats.length : 0;
        for (int i = 0; i < n; i++) {
            if (viewFormats[i] == colorFormat) {
                DebugLog.debug("TMediaCodecManager","isRecognizedViewFormat:colorFormat=" + colorFormat );
                return true;
            }
        }
        return false;
    }

    /**
     * Takes the first encoder, in codec-list order, that lists video/avc and offers a view format,
     * storing it with quality level 9 and pixel format 3; if none qualifies, encoder keeps its
     * previous value.
     */
    public void chooseAvcEncoder() {

        int numCodecs = MediaCodecList.getCodecCount();
        for (int i = 0; i < numCodecs; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);

            if (!codecInfo.isEncoder()) {
                continue;
            }

            String[] types = codecInfo.getSupportedTypes();
            for (int j = 0; j < types.length; j++) {

                if (types[j].equalsIgnoreCase("video/avc")) {
                    String mime = types[j];
                    DebugLog.debug("TMediaCodecManager","codec:" + codecInfo.getName() + ",MIME=" + mime);

                    int colorFormat = chooseAvcEncoderColorFormat(codecInfo, "video/avc");
                    // 0 from chooseAvcEncoderColorFormat means no view format, so the scan moves
                    // on to the next type and codec.
                    if (colorFormat > 0) {
                        encoder = new CodecConfig(codecInfo, "video/avc", colorFormat, 9, 3);
                        return;
                    }
                }
            }
        }
    }


    /**
     * InstanceHolder is initialized by the class loader on first access, so the constructor runs
     * once, at the first call here.
     */
    public static MediaCodecManager getInstance() {
        return MediaCodecManager.InstanceHolder.instance;
    }

    private static class InstanceHolder {
        static final MediaCodecManager instance = new MediaCodecManager();
    }

    public CodecConfig getEncoder() {
        return encoder;
    }

    public CodecConfig getDecoder() {
        return decoder;
    }

    /**
     * Finds an AVC encoder with a planar, semi-planar or packed-planar format, picks its YuvFormat
     * if still Dynamical, then builds the encoder config; a missing codec or format logs an error
     * and returns with encoder untouched.
     */
    public void configureEncoder() {
        MediaCodecInfo codecInfo;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            codecInfo = findYuvEncoder("video/avc");
        } else {
            codecInfo = findYuvEncoderFallback("video/avc");
        }
        if (codecInfo == null){
            DebugLog.error("TMediaCodecManager","no YUV420 AVC encoder found");
            return;
        }

        if (encoderFormat == YuvFormat.YUV420Dynamical){
            // codecInfo is non-null here, since a missing encoder returns above.
            encoderFormat = chooseYuvFormat(codecInfo);
            if (encoderFormat == null){
                DebugLog.error("TMediaCodecManager","YUV420 dynamical choose failed");
                return;
            }
        }

        // Planar variants store pixel format 1 and semi-planar ones 3, each with the matching
        // layout; a codec offering semi-planar first gives the YUV420SEMIPLANAR color format,
        // pixel format 3 and quality level 0.
        switch (encoderFormat){
            case YUV420PLANAR:
                encoder = new CodecConfig(codecInfo, "video/avc",encoderFormat.getColorFormat() , 1, YuvFormat.YUV420PLANAR);
                break;
            case YUV420SEMIPLANAR:
                encoder = new CodecConfig(codecInfo, "video/avc", encoderFormat.getColorFormat(), 3, YuvFormat.YUV420SEMIPLANAR);
                break;
            case YUV420PACKEDPLANAR:
                encoder = new CodecConfig(codecInfo, "video/avc", encoderFormat.getColorFormat(), 1, YuvFormat.YUV420PACKEDPLANAR);
                break;
            case YUV420PACKEDSEMIPLANAR:
                encoder = new CodecConfig(codecInfo, "video/avc", encoderFormat.getColorFormat(), 3, YuvFormat.YUV420PACKEDSEMIPLANAR);
                break;
            // Any other YuvFormat leaves encoder unchanged with no log.
            default:
        }
    }

    /**
     * Walks findCodecs results for Baseline AVC decoders in order and, within each, its formats in
     * order; the first of six YUV420 variants wins. The matched value goes through the
     * three-argument constructor, which stores it as pixelFormat and leaves colorFormat 0.
     */
    private void chooseDecoder() {
        // AVC, Baseline Profile.
        final int h264PROFILE = MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline;
        ArrayList<MediaCodecInfo> codecInfos = findCodecs("video/avc", h264PROFILE, false);

        if (codecInfos.size() == 0) {
            DebugLog.verbose("TMediaCodecManager","Best decoder prepare fail.");
            return;
        }

        try{

            // Raw Iterator, hence the cast back to MediaCodecInfo.
            for (Iterator it = codecInfos.iterator(); it.hasNext();) {
                MediaCodecInfo codecInfo = (MediaCodecInfo) it.next();
                MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType("video/avc");

                for (int i = 0; i < capabilities.colorFormats.length; i++) {

                    if (capabilities.colorFormats[i] == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar) {
                        this.decoder = new CodecConfig(codecInfo, "video/avc", MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar);
                        return;
                    }

                    if (capabilities.colorFormats[i] == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar) {
                        // The Intel AVC decoder is skipped for semi-planar output.
                        if(codecInfo.getName().equalsIgnoreCase("OMX.Intel.VideoDecoder.AVC")){
                            // continue skips only this format entry, so a later planar or packed
                            // entry of the same codec can still be chosen.
                            continue;
                        }
                        this.decoder = new CodecConfig(codecInfo, "video/avc", MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
                        return;
                    }

                    if (capabilities.colorFormats[i] == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedPlanar) {
                        this.decoder = new CodecConfig(codecInfo, "video/avc", MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedPlanar);
                        return;
                    }

                    if (capabilities.colorFormats[i] == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedSemiPlanar) {
                        this.decoder = new CodecConfig( codecInfo, "video/avc",  MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedSemiPlanar);
                        return;
                    }

                    if(capabilities.colorFormats[i] == MediaCodecInfo.CodecCapabilities.COLOR_TI_FormatYUV420PackedSemiPlanar ){
                        this.decoder = new CodecConfig( codecInfo, "video/avc",  MediaCodecInfo.CodecCapabilities.COLOR_TI_FormatYUV420PackedSemiPlanar);
                        return;
                    }

                    if(capabilities.colorFormats[i] == MediaCodecInfo.CodecCapabilities.COLOR_QCOM_FormatYUV420SemiPlanar) {
                        this.decoder = new CodecConfig( codecInfo, "video/avc", MediaCodecInfo.CodecCapabilities.COLOR_QCOM_FormatYUV420SemiPlanar);
                        return;
                    }
                }
            }
        } catch(Exception ex){
            // An exception here leaves decoder null.
            ex.printStackTrace();
        }
    }


    /**
     * Indexed-list search used below API 21: returns the first encoder, in list order, whose type
     * matches mimeType ignoring case and that offers planar, semi-planar or packed-planar YUV420,
     * or null if none. Unlike findYuvEncoder it skips no encoder by name.
     */
    private MediaCodecInfo findYuvEncoderFallback(String mimeType) {
        int numCodecs = MediaCodecList.getCodecCount();
        for (int i = 0; i < numCodecs; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            if (!codecInfo.isEncoder())
                continue;


            for (String type : codecInfo.getSupportedTypes()) {
                if (type.equalsIgnoreCase(mimeType)) {
                    DebugLog.debug("TMediaCodecManager",String.format("videoEncoder %s type supported: %s",
                            codecInfo.getName(), type));

                    for( int colorFormat : codecInfo.getCapabilitiesForType(mimeType).colorFormats){
                        DebugLog.debug("TMediaCodecManager","Color supported: " + colorFormat);
                        if(colorFormat == YuvFormat.YUV420PLANAR.getColorFormat() ||
                           colorFormat == YuvFormat.YUV420SEMIPLANAR.getColorFormat() ||
                           colorFormat == YuvFormat.YUV420PACKEDPLANAR.getColorFormat()){
                            return codecInfo;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Same search as findYuvEncoderFallback over the API 21 codec list, skipping one encoder by
     * name; the guard returns null on older versions even though configureEncoder already checks
     * the version.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private MediaCodecInfo findYuvEncoder(String mimeType) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            return null;

        // ALL_CODECS also includes codecs left out of the REGULAR_CODECS list.
        MediaCodecList allCodecList = new MediaCodecList(MediaCodecList.ALL_CODECS);
        for (MediaCodecInfo codecInfo : allCodecList.getCodecInfos()) {
            if (!codecInfo.isEncoder()) {
                continue;
            }

            if(codecInfo.getName().equalsIgnoreCase("OMX.google.h264.encoder")){
                // The Google software H.264 encoder is not used.
                continue;
            }

            for (String type : codecInfo.getSupportedTypes()) {
                if (!type.equalsIgnoreCase(mimeType)) {
                    continue;
                }

                DebugLog.debug("TMediaCodecManager",String.format("videoEncoder %s type supported: %s",
                        codecInfo.getName(), type));
                MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(mimeType);

                // Returns at the first acceptable format, so later types and codecs are not
                // examined.
                for(int colorFormat : capabilities.colorFormats){
                    DebugLog.debug("TMediaCodecManager","Color supported: " + colorFormat);
                    if(colorFormat == YuvFormat.YUV420PLANAR.getColorFormat() ||
                       colorFormat == YuvFormat.YUV420SEMIPLANAR.getColorFormat()||
                       colorFormat == YuvFormat.YUV420PACKEDPLANAR.getColorFormat()){
                        return codecInfo;
                    }
                }
            }
        }

        return null;
    }


    /**
     * Follows the codec's format order, not the order of the checks: formats listed as semi-planar
     * then planar give YUV420SEMIPLANAR. Always queries video/avc and never returns
     * YUV420PACKEDSEMIPLANAR; null means none of the three appeared.
     */
    private YuvFormat chooseYuvFormat(MediaCodecInfo codecInfo){
        for( int colorFormat : codecInfo.getCapabilitiesForType("video/avc").colorFormats){
            if(colorFormat == YuvFormat.YUV420PLANAR.getColorFormat()){
                return YuvFormat.YUV420PLANAR;
            }

            if(colorFormat == YuvFormat.YUV420SEMIPLANAR.getColorFormat()){
                return YuvFormat.YUV420SEMIPLANAR;
            }

            if(colorFormat == YuvFormat.YUV420PACKEDPLANAR.getColorFormat()){
                return YuvFormat.YUV420PACKEDPLANAR;
            }
        }

        return null;
    }
}
