/*
 * Parses the page's JSON into a JoinVideoConfRequest with Gson and opens HDMeetingActivity,
 * passing the session ID and session name as intent extras. Success is reported as soon as
 * startActivity returns, before the meeting screen has done anything.
 */
package com.welrozo.im.module.browser.handler;

import android.content.Intent;

import com.google.gson.Gson;
import com.welrozo.im.module.browser.bean.request.JoinVideoConfRequest;
import com.welrozo.im.module.browser.fragment.BrowserFragment;
import com.welrozo.im.module.meeting.HDMeetingActivity;

public class JoinVideoConfHandler extends BaseBridgeHandler<JoinVideoConfRequest, Void> {

    private static final String TAG = "joinVideoConf";

    public JoinVideoConfHandler(BrowserFragment fragment, boolean isTest) {
        super(fragment, TAG, isTest);
    }

    @Override
    protected JoinVideoConfRequest getRequestObject(String data) {
        return new Gson().fromJson(data, JoinVideoConfRequest.class);
    }

    @Override
    protected void doHandler(JoinVideoConfRequest joinVideoConfRequest) {
        Intent intent = new Intent(getContext(), HDMeetingActivity.class);
        // The values travel under the extra keys sessionID and sessionName, so any rename here
        // must match the keys read by the receiving activity.
        intent.putExtra("sessionID", joinVideoConfRequest.getSessionID());
        intent.putExtra("sessionName", joinVideoConfRequest.getSessionName());
        getContext().startActivity(intent);
        doSuccessCallBackFunction();
    }
}
