/*
 * Reads the "key" field from the page's JSON and opens AddFriendsOrGroupActivity in mode 1 with
 * that value as the search key. Success is reported as soon as the activity starts, without
 * waiting for anything the user does there.
 */
package com.welrozo.im.module.browser.handler;

import com.welrozo.im.module.browser.fragment.BrowserFragment;
import com.welrozo.im.module.contacts.group.AddFriendsOrGroupActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 添加好友
 */
public class AddFriendHandler extends BaseBridgeHandler<String, Void>
{
    private static final String TAG = "addFriend";
    private static final String JSON_KEY = "key";

    public AddFriendHandler(final BrowserFragment browserFragment, boolean signatureRequired)
    {
        super(browserFragment, TAG, signatureRequired);
    }

    @Override
    protected String getRequestObject(String data)
    {
        return getSearchKey(data);
    }

    @Override
    protected void doHandler(String requestObject)
    {

        // The key is null when the data was not valid JSON, and it is passed on unchanged.
        AddFriendsOrGroupActivity.startThisActivity(getContext(), 1,requestObject);
        doSuccessCallBackFunction();
    }

    private String getSearchKey(String data)
    {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(data);
            // optString returns "" when the field is missing, so null comes only from a parse
            // failure.
            return jsonObject.optString(JSON_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
