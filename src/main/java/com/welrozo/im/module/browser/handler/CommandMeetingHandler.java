/*
 * Registers the "commandMeeting" bridge action and parses its request JSON with Gson into a
 * CommandMeetingRequest.
 */
package com.welrozo.im.module.browser.handler;

import com.google.gson.Gson;
import com.welrozo.im.module.browser.bean.request.CommandMeetingRequest;
import com.welrozo.im.module.browser.fragment.BrowserFragment;

public class CommandMeetingHandler extends BaseBridgeHandler<CommandMeetingRequest, Void> {

    private static final String TAG = "commandMeeting";

    public CommandMeetingHandler(BrowserFragment browserFragment, boolean async) {
        super(browserFragment, TAG, async);
    }

    @Override
    protected CommandMeetingRequest getRequestObject(String requestString) {
        Gson gson = new Gson();
        // Gson returns null for empty input and throws JsonSyntaxException on malformed JSON,
        // because nothing here catches it.
        return  gson.fromJson(requestString, CommandMeetingRequest.class);
    }

    @Override
    protected void doHandler(CommandMeetingRequest request) {
    }
}
