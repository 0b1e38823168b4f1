/*
 * Requests the config for one URL type after login. The parent class parses the reply, stores it
 * and builds the response.
 */
package com.welrozo.im.sdk.handler.config;

import com.welrozo.im.sdk.ConfigModule;
import com.welrozo.im.sdk.action.IConfigAction;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;
import com.welrozo.im.sdk.task.mark.config.GetConfigOnLoginAfterTaskMark;

public class GetConfigOnLoginAfterTaskHandler extends AGetConfigListAsyncTaskHandler {

    public GetConfigOnLoginAfterTaskHandler(ConfigModule module) {
        super(module);
    }

    @Override
    public long execute(IConfigAction action, UCSTaskMark taskMark) {
        // The task mark must be a GetConfigOnLoginAfterTaskMark, because the URL type is read
        // through this cast.
        return action.getConfigOnLoginAfter(((GetConfigOnLoginAfterTaskMark)taskMark).getUrlType());
    }
}
