/*
 * Handles the H5 call ucs_downloadEntInfo by checking its JSON for a nonzero entId. Bad input gets
 * a failure with a message; otherwise a success callback is sent at once.
 */
package com.welrozo.im.module.browser.dcloud.plugin.handler;

import com.google.gson.Gson;
import com.welrozo.im.module.browser.dcloud.plugin.AbsDCloudPluginHandler;

import io.dcloud.common.DHInterface.IWebview;

/**
 * 下载企业通信录
 */
public class DownloadEntInfoHandler extends AbsDCloudPluginHandler {

        @Override
        protected void executeAction(IWebview webview, String params, String callBackID) {
                //防止H5参数有误
                Gson gson = new Gson();
                DataParam dataParam = gson.fromJson(params, DataParam.class);
                // A missing entId leaves the long at 0, so {} and {"entId":0} fail alike, and null
                // params parse to null.
                if (dataParam == null || dataParam.entId == 0) {
                        execCallbackFailWithMsg(webview, callBackID, "参数有误");
                        return;
                }
                execCallbackSucceed(webview, callBackID);
        }

        @Override
        protected String getApiName() {
                return "ucs_downloadEntInfo";
        }

        /**
         * Gson fills entId by field name; a non-numeric entId makes fromJson throw.
         */
        class DataParam {
                long entId;
        }
}
