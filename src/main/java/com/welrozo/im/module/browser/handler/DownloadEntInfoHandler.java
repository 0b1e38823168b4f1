/*
 * Reads "entId" from the "downloadEntInfo" request JSON as this handler's request object.
 */
package com.welrozo.im.module.browser.handler;

import com.welrozo.im.module.browser.fragment.BrowserFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadEntInfoHandler extends BaseBridgeHandler<Object, Void> {

    private static final String TAG = "downloadEntInfo";

    public DownloadEntInfoHandler(BrowserFragment browserFragment, boolean async) {
        super(browserFragment, TAG, async);
    }

    @Override
    protected Object getRequestObject(String requestString) {
        try {
            JSONObject jsonObject = new JSONObject(requestString);
            // opt returns the raw JSON value, so entId may be a String, a Number or another JSON
            // type, or null when the key is absent. Malformed JSON also results in null.
            return jsonObject.opt("entId");
        }catch (JSONException e){
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void doHandler(Object request) {

    }
}
