/*
 * Handles the ucs_addTribe web call in the same way as AddFriendHandler but passes 2 to
 * AddFriendsOrGroupActivity. It reads key from the JSON arguments and reports success once the
 * activity is started.
 */
package com.welrozo.im.module.browser.dcloud.plugin.handler;

import com.welrozo.im.module.browser.dcloud.plugin.AbsDCloudPluginHandler;
import com.welrozo.im.module.contacts.group.AddFriendsOrGroupActivity;
import com.welrozo.im.utils.JsonObjecthelper;

import io.dcloud.common.DHInterface.IWebview;

import org.json.JSONException;
import org.json.JSONObject;

public class AddTribeHandler extends AbsDCloudPluginHandler {
    @Override
    protected void executeAction(IWebview pWebview, String pArgments, String callbackid) {
        try {
            JSONObject jsonObject = new JSONObject(pArgments);
            String key = JsonObjecthelper.getString(jsonObject, "key");
            AddFriendsOrGroupActivity.startThisActivity(pWebview.getContext(), 2, key);

            execCallbackSucceed(pWebview,callbackid);
        } catch (JSONException e) {
            e.printStackTrace();
            execCallbackFailWithMsg(pWebview, callbackid, "数据解析错误");
        }
    }

    @Override
    protected String getApiName() {
        return "ucs_addTribe";
    }
}
