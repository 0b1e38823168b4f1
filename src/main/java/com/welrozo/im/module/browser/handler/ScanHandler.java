/*
 * Starts the QR scanner in one of two modes, chosen by the needResult field of the page's JSON.
 * With 0 it just opens CaptureActivity and reports success. With 1 it starts the scanner for a
 * result, and onActivityForResult later returns the scanned text. The mode value is also put into
 * the intent as requestCode.
 */
package com.welrozo.im.module.browser.handler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welrozo.im.module.browser.fragment.BrowserFragment;
import com.welrozo.im.module.qrcode.CaptureActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanHandler extends BaseBridgeHandler<Integer, String> {

    private static final String TAG = "scan";

    public ScanHandler(BrowserFragment fragment, boolean isTest) {
        super(fragment, TAG, isTest);
    }

    @Override
    protected Integer getRequestObject(String data) {
        // optInt gives 0 when needResult is absent, so an empty object picks the plain scan.
        // Unparsable JSON returns -1, which matches neither branch in doHandler, so nothing is
        // started and no callback is sent.
        try {
            JSONObject obj = new JSONObject(data);
            int needResult = obj.optInt("needResult");
            return needResult;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    protected void doHandler(Integer needResult) {
        if (needResult == 0) {
            //执行默认扫码功能
            CaptureActivity.startThisActivity(getContext());
            doSuccessCallBackFunction();
        } else if (needResult == 1) {
            //需要回调扫码结果
            Intent intent = new Intent(getContext(), CaptureActivity.class);
            intent.putExtra("requestCode", needResult);
            startActivityForResult(intent);
        }

    }

    @Override
    public void onActivityForResult(int resultCode, Intent data) {
        super.onActivityForResult(resultCode, data);
        // Any result other than RESULT_OK returns without any callback.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // The scanned text is read from the result_string extra. A result with no extras fails
        // with code -202.
        Bundle bundle = data.getExtras();
        if (bundle != null) {
            String result_string = bundle.getString("result_string");
            doSuccessCallBackFunction(result_string);
        } else {
            doFailCallBackFunction(-202);
        }
    }
}
