/*
 * Requests every config before login with no arguments, and relies on the parent class to parse
 * and store the reply.
 */
package com.welrozo.im.sdk.handler.config;

import com.welrozo.im.sdk.ConfigModule;
import com.welrozo.im.sdk.action.IConfigAction;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class GetConfigsOnLoginBeforeTaskHandler extends AGetConfigListAsyncTaskHandler {

    public GetConfigsOnLoginBeforeTaskHandler(ConfigModule module) {
        super(module);
    }

    @Override
    public long execute(IConfigAction action, UCSTaskMark taskMark) {
        // taskMark is unused here, so no particular mark type is required.
        return action.getConfigsOnLoginBefore();
    }

}
