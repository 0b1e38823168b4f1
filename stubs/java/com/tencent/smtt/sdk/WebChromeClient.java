/*
 * Stand-in for the X5 web engine (com.tencent.smtt, not served; a renderer): hands on to android.webkit.
 */
package com.tencent.smtt.sdk;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;

public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
    }

    public Bitmap getDefaultVideoPoster() {
        return null;
    }

    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String captureType) {
        uploadFile.onReceiveValue(null);
    }

    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
        return false;
    }

    public static abstract class FileChooserParams {

        public static Uri[] parseResult(int resultCode, Intent intent) {
            return android.webkit.WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
        }
    }
}
