/*
 * Answers ucs_getAppVersion with the app's version name wrapped as {"result": version} in a
 * JSONObject.
 */
package com.welrozo.im.module.browser.dcloud.plugin.handler;

import com.brameto.base.utils.SDAppUtils;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.browser.dcloud.plugin.AbsDCloudPluginHandler;

import io.dcloud.common.DHInterface.IWebview;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取app版本号
 */
public class GetAppVersionHandler extends AbsDCloudPluginHandler {

        @Override
        protected void executeAction(IWebview pWebview, String params, String callBackID) {
                try {
                        // The version is read through the application context, not the webview's.
                        String version = SDAppUtils.getAppVersionName(UCSChatApplication.getContext());
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("result", version);
                        executeCallbackSucceed(pWebview, callBackID, jsonObject);
                } catch (JSONException e) {
                        e.printStackTrace();
                }
        }

        @Override
        protected String getApiName() {
                return "ucs_getAppVersion";
        }
}
