/*
 * Bridges a JavaScript request to the native dialer: getRequestObject pulls the phone field out of
 * the JSON payload, then doHandler opens the call and reports success to the page.
 */
package com.welrozo.im.module.browser.handler;

import com.welrozo.im.module.browser.fragment.BrowserFragment;
import com.welrozo.im.utils.CommonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * js和java的拨打电话交互处理
 */
public class TelphoneHandler extends BaseBridgeHandler<String, Void> {

    private static final String TAG = "telphone";

    public TelphoneHandler(BrowserFragment browserFragment, boolean requestNativeLogin) {
        super(browserFragment, TAG, requestNativeLogin);
    }

    @Override
    protected void doHandler(String phone) {
        CommonUtil.callingPhone(getContext(), phone);
        doSuccessCallBackFunction();
    }

    @Override
    protected String getRequestObject(String jsonData) {
        // Kept as the result when the JSON fails to parse, so doHandler still runs with this
        // default.
        String phone = "";
        try {
            JSONObject json = new JSONObject(jsonData);
            phone = json.optString("phone");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return phone;
    }
}
