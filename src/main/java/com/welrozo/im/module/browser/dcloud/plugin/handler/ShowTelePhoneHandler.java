/*
 * Opens the dial screen for ucs_showTelePhone and ignores the request JSON.
 */
package com.welrozo.im.module.browser.dcloud.plugin.handler;

import android.content.Intent;

import com.welrozo.im.module.browser.dcloud.plugin.AbsDCloudPluginHandler;
import com.welrozo.im.module.call.DialActivity;

import io.dcloud.common.DHInterface.IWebview;

public class ShowTelePhoneHandler extends AbsDCloudPluginHandler {
    @Override
    protected void executeAction(IWebview webview, String requestJson, String callBackId) {
        Intent intent = new Intent(webview.getContext(), DialActivity.class);
        // Started from the webview's activity; success is sent immediately after, with nothing
        // awaited from the dial screen.
        webview.getActivity().startActivity(intent);
        execCallbackSucceed(webview, callBackId);
    }

    @Override
    protected String getApiName() {
        return "ucs_showTelePhone";
    }

}
