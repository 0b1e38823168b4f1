/*
 * Connects the H5 call ucs_chooseUsersByPerson to the native contact picker. The params string
 * becomes an intent bundle, and ChooseContactsFromJsActivity is opened for a result. A one-shot
 * listener registered on the DCloud app waits for that result. The listener unregisters itself on
 * the first activity result, decodes the picker's JSON extra into a ChooseMemberResponse and sends
 * success or failure under the original callBackID.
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
 * 选人(通过个人)
 */
public class ChooseUsersByPersonHandler extends AbsDCloudPluginHandler {

    @Override
    protected void executeAction(IWebview pWebview, String params, String callBackID) {
        // The same bundle builder as the enterprise variant is used, so the picker receives the H5
        // JSON unchanged in form.
        Bundle bundle = ChooseContactsFromJsActivity.getForEntOrPersonIntentBundle(params);
        Intent toContactsPage = new Intent(pWebview.getContext(), ChooseContactsFromJsActivity.class);
        toContactsPage.putExtras(bundle);
        // Request code 0 is never read back; the listener matches results only by event type.
        pWebview.getActivity().startActivityForResult(toContactsPage, 0);
        // The listener keeps pWebview and callBackID in its closure, so a later result answers
        // this exact call.
        final IApp app = pWebview.obtainFrameView().obtainApp();
        //注册ActivityResult回调
        app.registerSysEventListener(new ISysEventListener() {
            public boolean onExecute(SysEventType eventType, Object infomation) {
                // The payload array carries the result code at index 1 and the result Intent at
                // index 2.
                Object[] obj = (Object[]) infomation;
                int resultCode = (Integer) obj[1];
                Intent data = (Intent) obj[2];
                if ((eventType == SysEventType.onActivityResult)) {
                    //注销ActivityResult回调
                    app.unregisterSysEventListener(this, SysEventType.onActivityResult);
                    // Any result code other than RESULT_OK, such as a back press, is reported as a
                    // failure.
                    if (resultCode != Activity.RESULT_OK) {
                        //回调失败
                        execCallbackFail(pWebview, callBackID);
                    } else {
                        ChooseMemberResponse chooseMemberResponse = getChooseMemberResult(resultCode, data);
                        // A null parse result means no choose_contacts_result_data extra came
                        // back, which also counts as a failure.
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
     * 获取选人 - 通过个人结果
     */
    private ChooseMemberResponse getChooseMemberResult(int resultCode, Intent data) {
        // Gives null for a non-OK code, a null intent, no extras, or a missing key; only a present
        // extra is parsed.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null && data.getExtras() != null &&
                    data.getExtras().containsKey("choose_contacts_result_data")) {
                String result = data.getExtras().getString("choose_contacts_result_data");
                Gson gson = new Gson();
                // A malformed JSON string makes Gson throw here, inside the listener.
                return gson.fromJson(result, ChooseMemberResponse.class);
            }
            return null;
        }
        return null;
    }

    @Override
    protected String getApiName() {
        // This API name is the only behavioural difference from ChooseUsersByEntHandler.
        return "ucs_chooseUsersByPerson";
    }
}
