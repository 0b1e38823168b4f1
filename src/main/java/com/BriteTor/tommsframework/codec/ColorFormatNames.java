/*
 * Turns an integer color format code into a readable name followed by the number in parentheses,
 * for logging. A single switch maps a run of standard codes plus three vendor codes to names, and
 * any other value falls through to a not found label.
 */
package com.BriteTor.tommsframework.codec;

/**
 * Holds no state; its one method is static.
 */
public class ColorFormatNames {

    /**
     * Never returns null and never throws; any int, including negative values, yields a string.
     */
    public static String describeColorFormat(int colorFormat) {

        // Default for codes with no case; the switch overwrites it only on a match, so an
        // unmatched 99 ends as not found(99) (99).
        String colorFormatName = "not found(" + colorFormat + ")";

        // Codes 0x01 through 0x2b each have a case, in order and with no gaps, followed by three
        // values in the 0x7fa30c00 range; duplicate case labels would not compile, so each code
        // maps to exactly one name.
        switch (colorFormat) {
            // Each case assigns and breaks, so no case falls through into the next.
            case 0x00000001:
                colorFormatName = "COLOR_FormatMonochrome";
                break;
            case 0x00000002:
                colorFormatName = "COLOR_Format8bitRGB332";
                break;
            case 0x00000003:
                colorFormatName = "COLOR_Format12bitRGB444";
                break;
            case 0x00000004:
                colorFormatName = "COLOR_Format16bitARGB4444";
                break;
            case 0x00000005:
                colorFormatName = "COLOR_Format16bitARGB1555";
                break;
            case 0x00000006:
                colorFormatName = "COLOR_Format16bitRGB565";
                break;
            case 0x00000007:
                colorFormatName = "COLOR_Format16bitBGR565";
                break;
            case 0x00000008:
                colorFormatName = "COLOR_Format18bitRGB666";
                break;
            case 0x00000009:
                colorFormatName = "COLOR_Format18bitARGB1665";
                break;
            case 0x0000000a:
                colorFormatName = "COLOR_Format19bitARGB1666";
                break;
            case 0x0000000b:
                colorFormatName = "COLOR_Format24bitRGB888";
                break;
            case 0x0000000c:
                colorFormatName = "COLOR_Format24bitBGR888";
                break;
            case 0x0000000d:
                colorFormatName = "COLOR_Format24bitARGB1887";
                break;
            case 0x0000000e:
                colorFormatName = "COLOR_Format25bitARGB1888";
                break;
            case 0x0000000f:
                colorFormatName = "COLOR_Format32bitBGRA8888";
                break;
            case 0x00000010:
                colorFormatName = "COLOR_Format32bitARGB8888";
                break;
            // From here through 0x1d the names describe YUV and interleaved Y/Cb/Cr layouts.
            case 0x00000011:
                colorFormatName = "COLOR_FormatYUV411Planar";
                break;
            case 0x00000012:
                colorFormatName = "COLOR_FormatYUV411PackedPlanar";
                break;
            case 0x00000013:
                colorFormatName = "COLOR_FormatYUV420Planar";
                break;
            case 0x00000014:
                colorFormatName = "COLOR_FormatYUV420PackedPlanar";
                break;
            case 0x00000015:
                colorFormatName = "COLOR_FormatYUV420SemiPlanar";
                break;
            case 0x00000016:
                colorFormatName = "COLOR_FormatYUV422Planar";
                break;
            case 0x00000017:
                colorFormatName = "COLOR_FormatYUV422PackedPlanar";
                break;
            case 0x00000018:
                colorFormatName = "COLOR_FormatYUV422SemiPlanar";
                break;
            case 0x00000019:
                colorFormatName = "COLOR_FormatYCbYCr";
                break;
            case 0x0000001a:
                colorFormatName = "COLOR_FormatYCrYCb";
                break;
            case 0x0000001b:
                colorFormatName = "COLOR_FormatCbYCrY";
                break;
            case 0x0000001c:
                colorFormatName = "COLOR_FormatCrYCbY";
                break;
            case 0x0000001d:
                colorFormatName = "COLOR_FormatYUV444Interleaved";
                break;
            // Raw Bayer sensor layouts, 0x1e to 0x20.
            case 0x0000001e:
                colorFormatName = "COLOR_FormatRawBayer8bit";
                break;
            case 0x0000001f:
                colorFormatName = "COLOR_FormatRawBayer10bit";
                break;
            case 0x00000020:
                colorFormatName = "COLOR_FormatRawBayer8bitcompressed";
                break;
            // Luminance-only formats L2 to L32 occupy 0x21 to 0x26.
            case 0x00000021:
                colorFormatName = "COLOR_FormatL2";
                break;
            case 0x00000022:
                colorFormatName = "COLOR_FormatL4";
                break;
            case 0x00000023:
                colorFormatName = "COLOR_FormatL8";
                break;
            case 0x00000024:
                colorFormatName = "COLOR_FormatL16";
                break;
            case 0x00000025:
                colorFormatName = "COLOR_FormatL24";
                break;
            case 0x00000026:
                colorFormatName = "COLOR_FormatL32";
                break;
            // 0x27 to 0x2b close the standard run with packed semi-planar and further RGB layouts.
            case 0x00000027:
                colorFormatName = "COLOR_FormatYUV420PackedSemiPlanar";
                break;
            case 0x00000028:
                colorFormatName = "COLOR_FormatYUV422PackedSemiPlanar";
                break;
            case 0x00000029:
                colorFormatName = "COLOR_Format18BitBGR666";
                break;
            case 0x0000002a:
                colorFormatName = "COLOR_Format24BitARGB6666";
                break;
            case 0x0000002b:
                colorFormatName = "COLOR_Format24BitABGR6666";
                break;
            // Vendor codes sit far above the standard run; only 0x7fa30c00, 0x7fa30c03 and
            // 0x7fa30c04 are named, so 0x7fa30c01 and 0x7fa30c02 fall to the not found label.
            case 0x7fa30c00:
                colorFormatName = "COLOR_QCOM_FormatYUV420SemiPlanar";
                break;
            // These two names keep the OMX_ prefix, unlike the first vendor entry.
            case 0x7fa30c03:
                colorFormatName = "OMX_QCOM_COLOR_FormatYUV420PackedSemiPlanar64x32Tile2m8ka";
                break;
            case 0x7fa30c04:
                colorFormatName = "OMX_QCOM_COLOR_FormatYUV420PackedSemiPlanar32m";
                break;
        }

        // The number is appended again for every result, so a match such as 0x15 reads
        // COLOR_FormatYUV420SemiPlanar (21), with the value shown in decimal.
        return colorFormatName + " (" + colorFormat + ")";
    }
}
