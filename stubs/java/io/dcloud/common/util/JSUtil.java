/*
 * Stand-in for the mini-app runtime's script helper (io.dcloud, not served by any registry): answers a
 * page's plugin call through the callback id the page passed (see io.dcloud.feature.internal.sdk.WebApp).
 */
package io.dcloud.common.util;

import io.dcloud.common.DHInterface.IWebview;

import org.json.JSONObject;

public class JSUtil {

    public static final String OK = "ok";
    public static final String ERROR = "error";

    public static void execCallback(IWebview webview, String callbackId, JSONObject message, String status, boolean keepCallback) {
        if (webview == null || callbackId == null) return;
        JSONObject result = new JSONObject();
        try {
            result.put("status", status);
            result.put("message", message);
            result.put("keepCallback", keepCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        webview.evalJS("plus.bridge.callbackFromNative(" + JSONObject.quote(callbackId) + "," + result + ");");
    }
}
