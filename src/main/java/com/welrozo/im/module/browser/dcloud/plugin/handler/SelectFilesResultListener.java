/*
 * Waits for the file picker's activity result and answers the page's callback with the chosen
 * files or with a failure.
 */
package com.welrozo.im.module.browser.dcloud.plugin.handler;

import cn.brameto.activity.R;

import com.welrozo.im.module.browser.dcloud.plugin.bean.SelectFilesResult;

import io.dcloud.common.DHInterface.IApp;
import io.dcloud.common.DHInterface.ISysEventListener;
import io.dcloud.common.DHInterface.IWebview;

import java.util.List;

class SelectFilesResultListener implements ISysEventListener {

    final SelectFilesHandler handler;
    final IApp app;
    final IWebview webview;
    final String callBackId;

    SelectFilesResultListener(SelectFilesHandler selectFilesHandler, IApp app, IWebview pWebview, String callBackId) {
        handler = selectFilesHandler;
        this.app = app;
        this.webview = pWebview;
        this.callBackId = callBackId;
    }

    @Override
    public boolean onExecute(SysEventType e, Object args) {
        if (e == SysEventType.onActivityResult) {
            // Unregisters on the first activity result, whatever request it belongs to, so the
            // callback is answered once. A result with another request code makes getResultData
            // return null and ends as a failure.
            app.unregisterSysEventListener(this, SysEventType.onActivityResult);
            List<SelectFilesResult> resultData = handler.getResultData(args);
            // Null covers a cancel and any missing data; it fails with code -1 and the
            // h5_callback_fail text.
            if (resultData == null) {//取消选择
                handler.execCallbackFailWithMsg(webview, callBackId, -1,
                        webview.getContext().getString(R.string.h5_callback_fail));
            } else {
                handler.executeCallbackSucceed(webview, callBackId, resultData);
            }
        }
        return false;
    }
}
