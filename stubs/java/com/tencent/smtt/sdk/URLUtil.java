/*
 * Stand-in for the X5 web engine (com.tencent.smtt, not served; a renderer): hands on to android.webkit.
 */
package com.tencent.smtt.sdk;

public class URLUtil {

    public static String guessFileName(String url, String contentDisposition, String mimeType) {
        return android.webkit.URLUtil.guessFileName(url, contentDisposition, mimeType);
    }
}
