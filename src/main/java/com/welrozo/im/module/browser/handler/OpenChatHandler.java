/*
 * Parses an OpenChatRequest and opens a chat screen through BaseChatActivity.startActivity. It
 * passes a ChatIntent built from the session ID and session type, plus the request's content.
 * Success is reported right after the launch call.
 */
package com.welrozo.im.module.browser.handler;

import com.google.gson.Gson;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.module.browser.bean.request.OpenChatRequest;
import com.welrozo.im.module.browser.fragment.BrowserFragment;
import com.welrozo.im.module.chat.BaseChatActivity;
import com.welrozo.im.module.chat.bean.ChatIntent;

public class OpenChatHandler extends BaseBridgeHandler<OpenChatRequest, Void> {

    private static final String TAG = "openChat";

    public OpenChatHandler(BrowserFragment fragment, boolean isTest) {
        super(fragment, TAG, isTest);
    }

    @Override
    protected OpenChatRequest getRequestObject(String data) {
        return new Gson().fromJson(data, OpenChatRequest.class);
    }

    @Override
    protected void doHandler(OpenChatRequest openChatRequest) {
        // The session ID arrives from the page as a string and is converted with
        // SDTextUtil.stringToInt before being passed to ChatIntent, together with the session
        // type.
        BaseChatActivity.startActivity(getContext(), new ChatIntent(SDTextUtil.stringToInt(openChatRequest.getSessionId()),
                openChatRequest.getSessionType()), openChatRequest.getContent());
        doSuccessCallBackFunction();
    }
}
