/*
 * Handles the "callNumber" bridge action by reading the "number" field from the request JSON. If
 * that number is eight characters after trimming, it is posted as a StartCallVoIpEvent on
 * SDEventManager with false as the final argument. getRequestObject extracts the number, and
 * doHandler checks it and answers with either the success callback or failure code -201.
 */
package com.welrozo.im.module.browser.handler;

import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.module.browser.fragment.BrowserFragment;
import com.welrozo.voip.event.StartCallVoIpEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class CallNumberHandler extends BaseBridgeHandler<String, Void> {

    private static final String TAG = "callNumber";

    public CallNumberHandler(BrowserFragment browserFragment, boolean async) {
        super(browserFragment, TAG, async);
    }

    @Override
    protected String getRequestObject(String requestString) {
        try {
            JSONObject jsonObject = new JSONObject(requestString);
            return jsonObject.optString("number");
        }catch (JSONException e){
            e.printStackTrace();
        }
        return "";
    }

    @Override
    protected void doHandler(String number) {
        if(SDTextUtil.isEmpty(number))
            return;
        // The length is checked after trimming: " 12345678 " passes and posts "12345678", while
        // "1234567" fails with -201. An empty or null number returns without sending any callback.
        if (number.trim().length() == 8) {
            SDEventManager.post(new StartCallVoIpEvent(number.trim(), "", "", false));
            doSuccessCallBackFunction();
        } else {
            doFailCallBackFunction(-201);
        }
    }
}
