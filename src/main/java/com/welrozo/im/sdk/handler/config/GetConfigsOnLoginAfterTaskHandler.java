/*
 * Requests every config after login with no arguments, leaving parsing and storing of the reply to
 * the parent class.
 */
package com.welrozo.im.sdk.handler.config;

import com.welrozo.im.sdk.ConfigModule;
import com.welrozo.im.sdk.action.IConfigAction;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class GetConfigsOnLoginAfterTaskHandler extends AGetConfigListAsyncTaskHandler {


    public GetConfigsOnLoginAfterTaskHandler(ConfigModule module) {
       super(module);
    }

    @Override
    public long execute(IConfigAction action, UCSTaskMark taskMark) {
        // The task mark is not read, so any mark type works.
        return action.getConfigsOnLoginAfter();
    }
}
