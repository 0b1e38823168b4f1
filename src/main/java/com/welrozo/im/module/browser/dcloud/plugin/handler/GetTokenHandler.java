/*
 * Hands the logged-in session's token to the web page under ucs_getToken, or reports failure when
 * no token is held.
 */
package com.welrozo.im.module.browser.dcloud.plugin.handler;

import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.UCSChat;
import com.welrozo.im.module.browser.dcloud.plugin.AbsDCloudPluginHandler;

import io.dcloud.common.DHInterface.IWebview;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取token
 */
public class GetTokenHandler extends AbsDCloudPluginHandler {

    @Override
    protected void executeAction(IWebview iWebview, String params, String callBackId) {
        // A token that SDTextUtil.isEmpty rejects means there is no session token, so the page
        // gets the plain failure callback with no data. Otherwise the token is read again and
        // returned as the result field.
        if (SDTextUtil.isEmpty(UCSChat.getUcsLoginInfoEntity().getToken())) {
            execCallbackFail(iWebview, callBackId);
        } else {
            try {
                JSONObject data = new JSONObject();
                data.put("result", UCSChat.getUcsLoginInfoEntity().getToken());
                executeCallbackSucceed(iWebview, callBackId, data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected String getApiName() {
        return "ucs_getToken";
    }
}
