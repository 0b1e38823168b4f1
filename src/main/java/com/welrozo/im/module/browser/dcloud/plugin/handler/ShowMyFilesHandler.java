/*
 * Opens the user's file screen for ucs_showMyFiles and reports success to the page straight away.
 */
package com.welrozo.im.module.browser.dcloud.plugin.handler;

import cn.brameto.activity.R;

import com.welrozo.im.module.browser.dcloud.plugin.AbsDCloudPluginHandler;
import com.welrozo.im.module.user.file.MyFileActivity;

import io.dcloud.common.DHInterface.IWebview;

public class ShowMyFilesHandler extends AbsDCloudPluginHandler{
    @Override
    protected void executeAction(IWebview webview, String requestJson, String callBackId) {
        MyFileActivity.startThisActivity(webview.getContext(), 1);
        // Success is sent right after the launch, not after the screen closes, and carries the
        // localized success text.
        execCallbackSucceedWithMsg(webview, callBackId, webview.getContext().getString(R.string.success));
    }

    @Override
    protected String getApiName() {
        return "ucs_showMyFiles";
    }
}
