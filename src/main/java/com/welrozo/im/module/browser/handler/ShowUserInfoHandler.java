/*
 * Opens a contact's detail screen for the "userId" the page sends, converting it to int with
 * SDTextUtil.stringToInt, and reports success right away. Malformed JSON or a missing key leaves
 * userId as an empty string, which is still converted and passed on. false is forwarded as the
 * third argument.
 */
package com.welrozo.im.module.browser.handler;

import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.module.browser.fragment.BrowserFragment;
import com.welrozo.im.module.contacts.friend.FriendInfoDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowUserInfoHandler extends BaseBridgeHandler<String, Void> {
    private static final String TAG = "showUserInfo";

    public ShowUserInfoHandler(BrowserFragment browserFragment, boolean isReplaceOldBridge) {
        super(browserFragment, TAG, isReplaceOldBridge);
    }

    @Override
    protected String getRequestObject(String data) {
        String userId = "";
        try {
            JSONObject jsonObject = new JSONObject(data);
            userId = jsonObject.optString("userId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userId;
    }

    @Override
    protected void doHandler(String userId) {
        FriendInfoDetailActivity.startThisActivity(getContext(), SDTextUtil.stringToInt(userId), false);
        doSuccessCallBackFunction();
    }
}
