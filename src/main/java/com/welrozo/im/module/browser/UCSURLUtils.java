/*
 * Splits a URL at "?" and turns its query part into a map of keys to raw, undecoded values.
 */
package com.welrozo.im.module.browser;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class UCSURLUtils {

    //截取 "?" 后面的参数部分
    public static String truncateUrlPage(String strURL) {
        if (!TextUtils.isEmpty(strURL)) {
            // The split is on every "?", and only the second piece is returned, so "p?a=1?b=2"
            // yields "a=1".
            String[] sourceStrArray = strURL.split("[?]");
            if (sourceStrArray.length>1) {
                return sourceStrArray[1];
            }
        }
        return null;
    }

    //截取 "?" 前面的部分
    public static String truncateUrlParam(String strURL) {
        String[] sourceStrArray = strURL.split("[?]");
        if (!TextUtils.isEmpty(strURL) && sourceStrArray.length>1) {
            return sourceStrArray[0];
        }
        return strURL;
    }

    // 解析参数
    public static Map<String, String> analysisURLRequest(String strURL) {
        Map<String, String> mapRequest = new HashMap<String, String>();
        String URL_PARAM_DILIMITER = "&";
        String strUrlParam = truncateUrlPage(strURL);
        // No "?" or an empty query gives an empty, non-null map.
        if (TextUtils.isEmpty(strUrlParam)) {
            return mapRequest;
        }
        //每个键值为一组
        String[] arrSplit = null;
        arrSplit = strUrlParam.split( URL_PARAM_DILIMITER );

        // For "p?a=1&b&&a=2" the pieces are "a=1", "b", "" and "a=2"; the empty piece is skipped,
        // "b" maps to "", and the later "a=2" replaces "a=1", giving a=2 and b="".
        for (String strSplit : arrSplit) {
            String[] arrSplitEqual = null;
            String URL_KEY_VALUE_DILIMITER = "[=]";
            // Split at the first '=' only, so "k=a=b" maps k to "a=b".
            arrSplitEqual = strSplit.split( URL_KEY_VALUE_DILIMITER, 2 );
            //解析出键值
            if (arrSplitEqual.length > 1) {
                //正确解析
                mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);
            } else if (!"".equals(arrSplitEqual[0])) {
                //只有参数没有值，值记为空串
                mapRequest.put(arrSplitEqual[0], "");
            }
        }
        return mapRequest;
    }
}
