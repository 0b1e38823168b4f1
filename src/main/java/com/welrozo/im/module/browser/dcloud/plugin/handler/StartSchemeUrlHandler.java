/*
 * Opens the url field of the request JSON with an ACTION_VIEW intent, so whichever app handles
 * that scheme shows it. The API name here is startSchemeUrl.
 */
package com.welrozo.im.module.browser.dcloud.plugin.handler;

import android.content.Intent;
import android.net.Uri;

import com.welrozo.im.module.browser.dcloud.plugin.AbsDCloudPluginHandler;

import io.dcloud.common.DHInterface.IWebview;

import org.json.JSONException;
import org.json.JSONObject;

public class StartSchemeUrlHandler extends AbsDCloudPluginHandler {
    private static final String TAG = "startSchemeUrl";

    @Override
    protected void executeAction(IWebview webview, String requestJson, String callBackId) {
        // Stays null if the JSON cannot be parsed; the second try block then catches any failure
        // from parsing or launching it.
        String schemeUrl = null;
        try {
            JSONObject paramObj = new JSONObject(requestJson);
            schemeUrl = paramObj.optString("url");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            Uri uri = Uri.parse(schemeUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            webview.getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getApiName() {
        return TAG;
    }
}
