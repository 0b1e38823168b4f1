/*
 * Answers the ucs_getNetworkType call with a JSON object whose result field holds whatever
 * NetWorkUtils.netWorkAvailable reports for the application context.
 */
package com.welrozo.im.module.browser.dcloud.plugin.handler;

import cn.calnotra.util.NetWorkUtils;

import com.brameto.base.BaseApplication;
import com.welrozo.im.module.browser.dcloud.plugin.AbsDCloudPluginHandler;

import io.dcloud.common.DHInterface.IWebview;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取网络状态
 */
public class GetNetworkTypeHandler extends AbsDCloudPluginHandler {

    @Override
    protected void executeAction(IWebview iWebview, String params, String callBackId) {
        try {
            JSONObject data = new JSONObject();
            // The value is read through the application context, not the calling webview's
            // context. If put throws, only the stack trace is printed and no callback reaches the
            // page.
            data.put("result", NetWorkUtils.netWorkAvailable(BaseApplication.getContext()));
            executeCallbackSucceed(iWebview, callBackId, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getApiName() {
        return "ucs_getNetworkType";
    }
}
