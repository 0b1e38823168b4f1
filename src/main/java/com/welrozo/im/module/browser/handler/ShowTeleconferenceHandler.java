/*
 * Opens the teleconference main screen with the extra "MODE" set to 3 and reports success right
 * away. The "title" field is parsed from the page's JSON, falling back to an empty string, but
 * doHandler never uses it.
 */
package com.welrozo.im.module.browser.handler;

import android.content.Intent;

import com.welrozo.im.module.browser.fragment.BrowserFragment;
import com.welrozo.im.module.newteleconference.ui.NewConferenceMainActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowTeleconferenceHandler extends BaseBridgeHandler<String, Void> {
    private static final String TAG = "showTeleconference";

    public ShowTeleconferenceHandler(BrowserFragment browserFragment, boolean isReplaceOldBridge) {
        super(browserFragment, TAG, isReplaceOldBridge);
    }

    @Override
    protected String getRequestObject(String data) {
        // Stays empty on malformed JSON or a missing key.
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
        //	跳转到电话会议界面
        Intent intent = new Intent(getContext(), NewConferenceMainActivity.class);
        intent.putExtra("MODE", 3);
        // Started from the context and not for a result, so nothing from the conference screen
        // comes back to this handler.
        getContext().startActivity(intent);
        doSuccessCallBackFunction();
    }
}
