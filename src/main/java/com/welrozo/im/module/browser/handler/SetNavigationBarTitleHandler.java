/*
 * Sets the browser header title text from the "title" field of the page's JSON. If the data fails
 * to parse, or the key is missing, the title becomes an empty string, because optString returns ""
 * for an absent key. No callback is sent back to the page.
 */
package com.welrozo.im.module.browser.handler;

import com.welrozo.im.module.browser.fragment.BrowserFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class SetNavigationBarTitleHandler extends BaseBridgeHandler<String, Void> {
    private static final String TAG = "setNavigationBarTitle";

    public SetNavigationBarTitleHandler(BrowserFragment browserFragment, boolean isReplaceOldBridge) {
        super(browserFragment, TAG, isReplaceOldBridge);
    }

    @Override
    protected String getRequestObject(String data) {
        String title = "";
        try {
            JSONObject jsonObject = new JSONObject(data);
            title = jsonObject.optString("title");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return title;
    }

    @Override
    protected void doHandler(String title) {
        getBrowserFragment().setHeaderTitleText(title);
    }
}
