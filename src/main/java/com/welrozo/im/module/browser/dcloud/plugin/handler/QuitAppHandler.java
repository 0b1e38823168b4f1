/*
 * Closes the page for ucs_quitApp by finishing the activity that hosts the webview.
 */
package com.welrozo.im.module.browser.dcloud.plugin.handler;

import com.welrozo.im.module.browser.dcloud.plugin.AbsDCloudPluginHandler;

import io.dcloud.common.DHInterface.IWebview;

/**
 * 退出当前工作台
 */
public class QuitAppHandler extends AbsDCloudPluginHandler {

    @Override
    protected void executeAction(IWebview iWebview, String params, String callBackId) {
        // finish is called directly, and no callback is sent to the page beforehand.
        iWebview.getActivity().finish();
    }

    @Override
    protected String getApiName() {
        return "ucs_quitApp";
    }
}
