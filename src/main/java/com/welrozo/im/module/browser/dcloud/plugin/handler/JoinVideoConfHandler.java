/*
 * Starts HDMeetingActivity with the sessionID and sessionName taken from params, then reports
 * success to the page; params that are not valid JSON give a failure with the message 参数错误.
 */
package com.welrozo.im.module.browser.dcloud.plugin.handler;

import android.content.Intent;

import com.welrozo.im.module.browser.dcloud.plugin.AbsDCloudPluginHandler;
import com.welrozo.im.module.meeting.HDMeetingActivity;

import io.dcloud.common.DHInterface.IWebview;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加入视频会议
 */
public class JoinVideoConfHandler extends AbsDCloudPluginHandler {

    @Override
    protected void executeAction(IWebview iWebview, String params, String callBackId) {

        try {
            JSONObject jsonObject = new JSONObject(params);
            Intent intent = new Intent(iWebview.getContext(), HDMeetingActivity.class);
            // optString puts an empty string into the extra when a key is absent, so a missing
            // field still opens the meeting screen.
            intent.putExtra("sessionID", jsonObject.optString("sessionID"));
            intent.putExtra("sessionName", jsonObject.optString("sessionName"));
            iWebview.getContext().startActivity(intent);
            // Success here only means the activity was asked to start; it is sent right after
            // startActivity returns.
            execCallbackSucceed(iWebview, callBackId);
        } catch (JSONException e) {
            e.printStackTrace();
            execCallbackFailWithMsg(iWebview, callBackId, "参数错误");
        }
    }

    @Override
    protected String getApiName() {
        return "ucs_joinVideoConf";
    }
}
