/*
 * Push module that builds one PushBeanManager and serves its task-mark pool and action wrapper to
 * the service layer; module messages and reset do nothing.
 */
package com.welrozo.push;

import com.welrozo.im.sdk.AModule;
import com.welrozo.push.manager.PushBeanManager;
import com.welrozo.push.task.PushActionWrapper;
import com.welrozo.push.task.PushTaskMarkPool;

public class PushModule extends AModule {

    private PushBeanManager mPushBeanManager;

    @Override
    protected void doBuildModule() throws Exception {
        mPushBeanManager = new PushBeanManager();
    }

    /**
     * Both getters depend on doBuildModule having run; before that the manager is null and they
     * throw a NullPointerException.
     */
    @Override
    protected PushTaskMarkPool getTaskMarkPool() {
        return mPushBeanManager.getPushTaskMarkPool();
    }

    @Override
    protected PushActionWrapper getActionWrapper() {
        return mPushBeanManager.getPushActionWrapper();
    }

    @Override
    public void pushModuleMessageHandler(int requestType, int resultCode, String taskId) {

    }

    @Override
    public void reset() {

    }
}
