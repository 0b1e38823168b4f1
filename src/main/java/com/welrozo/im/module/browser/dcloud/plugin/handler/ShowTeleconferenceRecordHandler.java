/*
 * Opens the teleconference history screen for ucs_showTeleconferenceRecord and answers the page
 * with success as soon as the screen is launched.
 */
package com.welrozo.im.module.browser.dcloud.plugin.handler;

import android.content.Intent;

import com.welrozo.im.module.browser.dcloud.plugin.AbsDCloudPluginHandler;
import com.welrozo.im.module.newteleconference.manager.TmCache;
import com.welrozo.im.module.newteleconference.ui.HistoryConfActivity;

import io.dcloud.common.DHInterface.IWebview;

public class ShowTeleconferenceRecordHandler extends AbsDCloudPluginHandler {
    @Override
    protected void executeAction(IWebview webview, String requestJson, String callBackId) {
        // Both TmCache calls run, in this order, before the history screen starts; the request
        // JSON is not read.
        TmCache.initContactBeansForStartTm(false);
        TmCache.initChooseTmPersonData();
        Intent intent = new Intent(webview.getContext(), HistoryConfActivity.class);
        webview.getContext().startActivity(intent);
        execCallbackSucceed(webview, callBackId);
    }

    @Override
    protected String getApiName() {
        return "ucs_showTeleconferenceRecord";
    }
}
