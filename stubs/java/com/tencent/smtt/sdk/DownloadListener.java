/*
 * Stand-in for the X5 web engine (com.tencent.smtt, not served; a renderer): hands on to android.webkit.
 */
package com.tencent.smtt.sdk;

public interface DownloadListener {

    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength);
}
