/*
 * Connects the H5 call ucs_chooseUsersByEnt to the native contact picker. executeAction turns the
 * raw JSON params into an intent bundle and opens ChooseContactsFromJsActivity for a result. It
 * then registers a one-shot listener on the DCloud app. When an activity result arrives, the
 * listener removes itself, parses the picker's JSON extra into a ChooseMemberResponse with Gson,
 * and answers the same callBackID with success or failure.
 */
package com.welrozo.im.module.browser.dcloud.plugin.handler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.welrozo.im.module.browser.bean.response.ChooseMemberResponse;
import com.welrozo.im.module.browser.dcloud.plugin.AbsDCloudPluginHandler;
import com.welrozo.im.module.contacts.choose.ChooseContactsFromJsActivity;

import io.dcloud.common.DHInterface.IApp;
import io.dcloud.common.DHInterface.ISysEventListener;
import io.dcloud.common.DHInterface.ISysEventListener.SysEventType;
import io.dcloud.common.DHInterface.IWebview;

/**
 * 选人(通过企业)
 */
public class ChooseUsersByEntHandler extends AbsDCloudPluginHandler {

    @Override
    protected void executeAction(IWebview pWebview, String params, String callBackID) {
        // The bundle builder is shared with ChooseUsersByPersonHandler, so both handlers feed the
        // picker in the same way from the H5 JSON string.
        Bundle bundle = ChooseContactsFromJsActivity.getForEntOrPersonIntentBundle(params);
        Intent toContactsPage = new Intent(pWebview.getContext(), ChooseContactsFromJsActivity.class);
        toContactsPage.putExtras(bundle);
        // The listener reads only the event type, result code and data, so the first
        // onActivityResult after registration is taken as this picker's answer.
        pWebview.getActivity().startActivityForResult(toContactsPage, 0);
        // The listener is attached to the app behind the webview's frame and closes over pWebview
        // and callBackID, so the reply reaches the H5 call that started it.
        final IApp app = pWebview.obtainFrameView().obtainApp();
        //注册ActivityResult回调
        app.registerSysEventListener(new ISysEventListener() {
            public boolean onExecute(SysEventType eventType, Object infomation) {
                // Slot 1 of the event payload holds the result code and slot 2 holds the returned
                // Intent.
                Object[] obj = (Object[]) infomation;
                int resultCode = (Integer) obj[1];
                Intent data = (Intent) obj[2];
                if ((eventType == SysEventType.onActivityResult)) {
                    //注销ActivityResult回调
                    app.unregisterSysEventListener(this, SysEventType.onActivityResult);
                    // A cancel or any other non-OK code ends the call as a failure without reading
                    // the data.
                    if (resultCode != Activity.RESULT_OK) {
                        //回调失败
                        execCallbackFail(pWebview, callBackID);
                    } else {
                        ChooseMemberResponse chooseMemberResponse = getChooseMemberResult(resultCode, data);
                        // A null here means the result extra was missing or held null, and H5 gets
                        // a failure.
                        if (chooseMemberResponse == null) {
                            //回调失败
                            execCallbackFail(pWebview, callBackID);
                        } else {
                            //回调成功
                            executeCallbackSucceed(pWebview, callBackID, chooseMemberResponse);
                        }
                    }
                }
                return false;
            }
        }, SysEventType.onActivityResult);
    }

    /**
     * 获取选人 - 通过企业结果
     */
    private ChooseMemberResponse getChooseMemberResult(int resultCode, Intent data) {
        // Returns null unless the code is RESULT_OK and the intent carries
        // choose_contacts_result_data; for example, an intent with no extras gives null.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null && data.getExtras() != null &&
                    data.getExtras().containsKey("choose_contacts_result_data")) {
                String result = data.getExtras().getString("choose_contacts_result_data");
                Gson gson = new Gson();
                // Gson binds the JSON to ChooseMemberResponse fields by name, and a null string
                // yields null.
                return gson.fromJson(result, ChooseMemberResponse.class);
            }
            return null;
        }
        return null;
    }

    @Override
    protected String getApiName() {
        // Only this name and the Javadoc set this handler apart from ChooseUsersByPersonHandler,
        // whose flow is the same.
        return "ucs_chooseUsersByEnt";
    }
}
