/*
 * Handles the "callVideo" bridge action the same way CallNumberHandler handles calls. The only
 * difference is that it passes true as the last StartCallVoIpEvent argument. The "number" field is
 * read from the request JSON, and only an eight-character trimmed number is posted; any other
 * non-empty value fails with -201.
 */
package com.welrozo.im.module.browser.handler;

import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.module.browser.fragment.BrowserFragment;
import com.welrozo.voip.event.StartCallVoIpEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class CallVideoHandler extends BaseBridgeHandler<String, Void> {

    private static final String TAG = "callVideo";


    public CallVideoHandler(BrowserFragment browserFragment, boolean async) {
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
        if(SDTextUtil.isEmpty(number)){
            return;
        }
        // Trimming happens before both the length check and the post, so surrounding spaces
        // neither block nor reach the event. An empty number returns early with no callback.
        if (number.trim().length() == 8) {
            SDEventManager.post(new StartCallVoIpEvent(number.trim(), "", "", true));
            doSuccessCallBackFunction();
        } else {
            doFailCallBackFunction(-201);
        }
    }
}
