/*
 * Shows the fragment's loading view with text read from the page's "text" field and reports
 * success at once. Bad JSON or a missing key gives an empty string instead of a failure. The two
 * true flags are passed to showLoadingView unchanged.
 */
package com.welrozo.im.module.browser.handler;

import com.welrozo.im.module.browser.fragment.BrowserFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowLoadingViewHandler extends BaseBridgeHandler<String, Void> {
    private static final String TAG = "showLoadingView";

    public ShowLoadingViewHandler(BrowserFragment browserFragment, boolean isReplaceOldBridge) {
        super(browserFragment, TAG, isReplaceOldBridge);
    }

    @Override
    protected String getRequestObject(String data) {
        String text = "";
        try {
            JSONObject jsonObject = new JSONObject(data);
            text = jsonObject.optString("text");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return text;
    }

    @Override
    protected void doHandler(String text) {
        getBrowserFragment().showLoadingView(text, true, true);
        doSuccessCallBackFunction();
    }
}
