/*
 * Handles the ucs_addFriend web call. It parses the JSON arguments, takes the key field, opens
 * AddFriendsOrGroupActivity with the value 1 and that key, and then reports success to the page.
 */
package com.welrozo.im.module.browser.dcloud.plugin.handler;

import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.module.browser.dcloud.plugin.AbsDCloudPluginHandler;
import com.welrozo.im.module.contacts.group.AddFriendsOrGroupActivity;

import io.dcloud.common.DHInterface.IWebview;

import org.json.JSONException;
import org.json.JSONObject;

public class AddFriendHandler extends AbsDCloudPluginHandler {

    @Override
    protected void executeAction(IWebview pWebview, String pArgments, String callbackid) {
        if (!SDTextUtil.isEmpty(pArgments)) {
            try {
                JSONObject jsonObject = new JSONObject(pArgments);
                // optString yields an empty string when key is missing, so the activity still
                // opens.
                String key = jsonObject.optString("key");
                AddFriendsOrGroupActivity.startThisActivity(pWebview.getContext(), 1, key);

                execCallbackSucceed(pWebview,callbackid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else {
            execCallbackFailWithMsg(pWebview, callbackid, "未知错误");
        }
    }

    @Override
    protected String getApiName() {
        return "ucs_addFriend";
    }
}
