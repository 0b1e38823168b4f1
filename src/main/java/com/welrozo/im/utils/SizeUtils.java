/*
 * Formats a byte count as text with two decimals. It tries G, then M, then K, then bytes, and uses
 * the first unit whose value exceeds 0.8.
 */
package com.welrozo.im.utils;

import android.content.Context;

import cn.brameto.activity.R;

public class SizeUtils {
    //超过该值即使用当前单位显示
    private static final double CRITICAL_PERCENT=0.8;

    private static final int M = 1048576;

    private static final int K = 1024;

    private static final int G = 1073741824;

    private static final String SCALING_POSITION = "%.2f";

    /**
     * 将文件字节大小(long型),转为文件长度(带单位,保留两位小数)
     *
     * @param size
     * @return
     */
    public static String getStringSize(Context context,long size) {

        String strSize = "";
        double gSize = (double) size / G;
        // E.g. 900,000 bytes is 0.00084 G, so it falls through to M, where 0.858 > 0.8 gives
        // "0.86" with the M unit string.
        if (gSize > CRITICAL_PERCENT) {
            strSize = context.getString(R.string.file_size_unit_g, String.format(SCALING_POSITION, gSize));
        } else {
            double mSize = (double) size / M;
            if (mSize > CRITICAL_PERCENT){
                strSize=context.getString(R.string.file_size_unit_m,String.format(SCALING_POSITION, mSize));
            }else {
                double kSize = (double) size / K;
                if (kSize > CRITICAL_PERCENT){
                    strSize= context.getString(R.string.file_size_unit_k,String.format(SCALING_POSITION, kSize));
                }else {
                    // Sizes at or below 0.8 K, including 0 and negatives, are shown in bytes, e.g.
                    // 500 gives "500.00"; String.format uses the default locale's decimal
                    // separator.
                    strSize=context.getString(R.string.file_size_unit_b,String.format(SCALING_POSITION, (double) size));
                }
            }
        }
        return strSize;
    }
}
