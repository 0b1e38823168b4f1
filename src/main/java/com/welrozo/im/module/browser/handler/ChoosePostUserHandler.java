/*
 * Passes the "choosePostUser" request string, unparsed, to ChooseJobContactsByJsActivity and
 * reports back the chosen job contacts. doHandler builds the launch bundle from the raw JSON and
 * starts the activity for a result. onActivityForResult converts the returned extras into a
 * ChooseJobResponse, or fails with -1 if that is not possible.
 */
package com.welrozo.im.module.browser.handler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.welrozo.im.module.browser.bean.response.ChooseJobResponse;
import com.welrozo.im.module.browser.fragment.BrowserFragment;
import com.welrozo.im.module.contacts.jobchoose.ChooseJobContactsByJsActivity;

public class ChoosePostUserHandler extends BaseBridgeHandler<String, ChooseJobResponse>{

    private static final String TAG = "choosePostUser";


    public ChoosePostUserHandler(BrowserFragment browserFragment, boolean async) {
        super(browserFragment, TAG, async);
    }

    @Override
    protected String getRequestObject(String requestString) {
        return requestString;
    }

    @Override
    protected void doHandler(String request) {
        Bundle bundle = ChooseJobContactsByJsActivity.getForJsJobChooseIntentBundle(request);
        // If the bundle is null, no activity is started, so this call leads to neither a result
        // nor a callback.
        if (bundle != null) {
            startActivityForResult(ChooseJobContactsByJsActivity.class, bundle);
        }
    }

    @Override
    public void onActivityForResult(int resultCode, Intent data) {
        // A null parse result covers cancellation, missing data and a missing key alike, and each
        // of these becomes failure -1.
        ChooseJobResponse chooseJobResponse = getChooseJobResult(resultCode, data);
        if(chooseJobResponse == null){
            doFailCallBackFunction(-1);
        }else{
            doSuccessCallBackFunction(chooseJobResponse);
        }
    }

    private ChooseJobResponse getChooseJobResult(int resultCode, Intent data) {
        // All four checks must pass: RESULT_OK, a non-null Intent, non-null extras, and the
        // "choose_contacts_result_data" key. That key holds a JSON string, which Gson then maps
        // onto ChooseJobResponse.
        if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null && data.getExtras().containsKey("choose_contacts_result_data")) {
            String resultStr = data.getExtras().getString("choose_contacts_result_data");
            return new Gson().fromJson(resultStr, ChooseJobResponse.class);
        }
        return null;
    }


}
