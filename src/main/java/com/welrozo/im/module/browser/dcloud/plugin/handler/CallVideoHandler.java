/*
 * Handles the ucs_callVideo web call like CallNumberHandler but posts StartCallVoIpEvent with its
 * last argument true. An empty or missing number gets a failure callback.
 */
package com.welrozo.im.module.browser.dcloud.plugin.handler;

import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.module.browser.dcloud.plugin.AbsDCloudPluginHandler;
import com.welrozo.im.utils.JsonObjecthelper;
import com.welrozo.voip.event.StartCallVoIpEvent;

import io.dcloud.common.DHInterface.IWebview;

import org.json.JSONObject;

public class CallVideoHandler extends AbsDCloudPluginHandler {
    @Override
    protected void executeAction(IWebview pWebview, String pArgments, String callbackid) {
        try {
            JSONObject jsonObject = new JSONObject(pArgments);
            String number = JsonObjecthelper.getString(jsonObject, "number");
            if (SDTextUtil.isEmpty(number)){
                execCallbackFailWithMsg(pWebview, callbackid, "呼叫号码不能为空");
                return;
            }
            // On success no callback is sent, so the page gets a result only on failure.
            SDEventManager.post(new StartCallVoIpEvent(number, "", "", true));
        } catch (Exception e) {
            // Catches any exception, from parsing or from posting the event, and reports it as a
            // parse error.
            execCallbackFailWithMsg(pWebview, callbackid, "数据解析错误");
        }
    }

    @Override
    protected String getApiName() {
        return "ucs_callVideo";
    }
}
