/*
 * Hands a URL from the page to the system as a browsable ACTION_VIEW intent so that another app
 * can open it. Success is reported after the start call; fail code -210 is reported if anything
 * throws, such as when no activity can handle the URI.
 */
package com.welrozo.im.module.browser.handler;

import android.content.Intent;
import android.net.Uri;

import com.welrozo.im.module.browser.fragment.BrowserFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class StartSchemeUrlHandler extends BaseBridgeHandler<String, Void> {
    private static final String TAG = "startSchemeUrl";

    public StartSchemeUrlHandler(BrowserFragment browserFragment, boolean isReplaceOldBridge) {
        super(browserFragment, TAG, isReplaceOldBridge);
    }

    @Override
    protected String getRequestObject(String data) {
        // Starts as null, not empty, so malformed JSON reaches doHandler as null; Uri.parse then
        // throws and the catch reports -210.
        String url = null;
        try {
            JSONObject jsonObject = new JSONObject(data);
            url = jsonObject.optString("url");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return url;
    }

    @Override
    protected void doHandler(String url) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // Clearing the component and the selector keeps the intent implicit, so the system
            // picks the target from the URI and the browsable category alone.
            intent.setComponent(null);
            intent.setSelector(null);
            getContext().startActivity(intent);
            doSuccessCallBackFunction();
        } catch (Exception e) {
            e.printStackTrace();
            doFailCallBackFunction(-210);
        }
    }
}
