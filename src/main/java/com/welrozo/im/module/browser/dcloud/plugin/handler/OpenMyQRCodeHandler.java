/*
 * Opens MyQRCodeActivity from the webview's context when the page calls openMyQRCode.
 */
package com.welrozo.im.module.browser.dcloud.plugin.handler;

import com.welrozo.im.module.browser.dcloud.plugin.AbsDCloudPluginHandler;
import com.welrozo.im.module.qrcode.MyQRCodeActivity;

import io.dcloud.common.DHInterface.IWebview;

/**
 * 打开我的二维码
 */
public class OpenMyQRCodeHandler extends AbsDCloudPluginHandler {
    /**
     * The static TAG is also the API name, so changing it changes the name the page must call.
     */
    private static String TAG = "openMyQRCode";

    @Override
    protected String getApiName() {
        return TAG;
    }

    @Override
    protected void executeAction(IWebview iWebview,  String params, String callBackId) {
        MyQRCodeActivity.startThisActivity(iWebview.getContext());
    }
}
