/*
 * Sets or clears the right header button using the text field of the page's JSON. Non-empty text
 * shows the button with a listener that reports success on each click. It also marks the button as
 * set by script, which makes hideSharebutton skip its work. Empty text clears the label, the
 * listener and that mark.
 */
package com.welrozo.im.module.browser.handler;

import android.view.View;

import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.UCSLogUtils;
import com.welrozo.im.module.browser.fragment.BrowserFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class SetNavigationBarRightHandler extends BaseBridgeHandler<String, Void> {

    private static final String TAG = "setNavigationBarRight";

    public SetNavigationBarRightHandler(BrowserFragment fragment, boolean isTest) {
        super(fragment, TAG, isTest);
    }

    @Override
    protected String getRequestObject(String data) {
        // The value starts empty, so bad JSON and a missing text key both lead to the clearing
        // branch. optString also returns an empty string when the key is absent.
        String requestStr = "";
        try {
            JSONObject obj = new JSONObject(data);
            requestStr = obj.optString("text");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestStr;
    }

    @Override
    protected void doHandler(String jsonRequestString) {
        //有一个参数，text string 否 按钮文字
        UCSLogUtils.d("webviewLog::::setNavigationBarRight:::::" + jsonRequestString);
        // For example, {"text":"Save"} labels the button Save and makes each tap report success.
        // {} or {"text":""} clears the label and listener and lets hideSharebutton act again.
        if (SDTextUtil.isEmpty(jsonRequestString)) {
            getBrowserFragment().setHasSetRightBtnByJs(false);
            getBrowserFragment().setHeaderTitleRight1TextValue("");
            getBrowserFragment().setHeaderTitleRight1OnClickListener(null);
        } else {
            getBrowserFragment().setHasSetRightBtnByJs(true);
            getBrowserFragment().setHeaderTitleRight1TextValue(jsonRequestString);
            getBrowserFragment().setHeaderTitleRight1OnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSuccessCallBackFunction();
                }
            });
        }
    }
}
