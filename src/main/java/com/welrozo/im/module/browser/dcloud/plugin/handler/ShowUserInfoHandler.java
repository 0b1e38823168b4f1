/*
 * Opens a contact's detail screen for ucs_showUserInfo, using the userId field of the request
 * JSON.
 */
package com.welrozo.im.module.browser.dcloud.plugin.handler;

import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.module.browser.dcloud.plugin.AbsDCloudPluginHandler;
import com.welrozo.im.module.contacts.friend.FriendInfoDetailActivity;

import io.dcloud.common.DHInterface.IWebview;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowUserInfoHandler extends AbsDCloudPluginHandler {
    @Override
    protected void executeAction(IWebview webview, String requestJson, String callBackId) {

        try {
            JSONObject showuserInfo = new JSONObject(requestJson);
            // optString gives an empty string when userId is absent. The text goes through
            // SDTextUtil.stringToInt before the screen opens with false as its last argument.
            String uid = showuserInfo.optString("userId");
            FriendInfoDetailActivity.startThisActivity(webview.getContext(), SDTextUtil.stringToInt(uid),false);
        } catch (JSONException e) {
            // Malformed JSON is only logged; no screen opens.
            e.printStackTrace();
        }
    }

    @Override
    protected String getApiName() {
        return "ucs_showUserInfo";
    }
}
