/*
 * Owns one module that is built once: buildService creates it through doInitModule, builds it with
 * the Application, then runs doInitService, and the other methods delegate to it.
 */
package com.welrozo.im.sdk;

import android.app.Application;

public abstract class AService<T extends AModule> {
    private volatile boolean initialized;
    private T module;

    public final AService buildService(Application application) throws Exception {
        if (initialized) {
            return this;
        }
        initialized = true;
        module = doInitModule();
        module.buildModule(application);
        doInitService();
        return this;
    }

    protected abstract void doInitService();

    protected abstract T doInitModule();

    public void pushModuleMessage(int pushClass, int pushMethod, String message) {
        // Calls the handler directly on the calling thread, skipping AModule's
        // isReceivePushMessage check and its io-thread switch.
        module.pushModuleMessageHandler(pushClass,pushMethod,message);
    }

    public void reset(){
        module.reset();
    }

    public T getModule() {
        return module;
    }

}
