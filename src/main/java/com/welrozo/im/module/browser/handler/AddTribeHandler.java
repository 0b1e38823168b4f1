/*
 * Reads the "key" field from the page's JSON and opens AddFriendsOrGroupActivity in mode 2 with
 * it, then reports success at once. The flow matches the friend handler apart from the mode value.
 */
package com.welrozo.im.module.browser.handler;

import com.welrozo.im.module.browser.fragment.BrowserFragment;
import com.welrozo.im.module.contacts.group.AddFriendsOrGroupActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 添加部落
 */
public class AddTribeHandler extends BaseBridgeHandler<String, Void>
{
	private static final String TAG = "addTribe";

	public AddTribeHandler(final BrowserFragment browserFragment, boolean signatureRequired)
	{
		super(browserFragment, TAG, signatureRequired);
	}

	@Override
	protected String getRequestObject(String data) {
		try {
			JSONObject jsonObject = new JSONObject(data);
            return jsonObject.optString("key");
		} catch (JSONException e) {
			e.printStackTrace();
		}
        // Unlike AddFriendHandler, data that cannot be parsed yields "" rather than null.
        return "";
	}

	@Override
	protected void doHandler(String requestObject)
	{

		AddFriendsOrGroupActivity.startThisActivity(getContext(), 2,requestObject);
		doSuccessCallBackFunction();
	}

}
