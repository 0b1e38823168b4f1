/*
 * Opens the SMS app with the recipients and body filled in. Each mobile number is followed by a
 * semicolon, the joined string is placed after smsto:, and the content goes into the sms_body
 * extra of an ACTION_SENDTO intent. No callback is sent.
 */
package com.welrozo.im.module.browser.handler;

import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;
import com.welrozo.im.module.browser.bean.request.SendSmsRequest;
import com.welrozo.im.module.browser.fragment.BrowserFragment;

public class SendSmsHandler extends BaseBridgeHandler<SendSmsRequest, Void> {

    private static final String TAG = "sendSms";

    public SendSmsHandler(BrowserFragment fragment, boolean isTest) {
        super(fragment, TAG, isTest);
    }

    @Override
    protected SendSmsRequest getRequestObject(String data) {
        return new Gson().fromJson(data, SendSmsRequest.class);
    }

    @Override
    protected void doHandler(SendSmsRequest sendSmsRequest) {
        StringBuilder stringBuilder = new StringBuilder();
        // For mobiles 123 and 456 the loop builds 123;456;, so the Uri becomes smsto:123;456; with
        // a trailing separator.
        for (String mobile : sendSmsRequest.getMobiles()) {
            stringBuilder.append(mobile).append(";");
        }
                 Uri smsToUri = Uri.parse("smsto:" + stringBuilder);

                 Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);

                 intent.putExtra("sms_body", sendSmsRequest.getContent());

                 getContext().startActivity(intent);
    }

}
