/*
 * Configuration module whose task mark pool, action wrapper, shared-preferences manager and
 * request-id cache all come from one ConfigBeanManager created in doBuildModule. Every getter
 * therefore needs the module to have been built first. reset clears the config change observers
 * and empties the request-id cache.
 */
package com.welrozo.im.sdk;

import android.content.Context;

import com.welrozo.im.sdk.cache.ReqIdDataCache;
import com.welrozo.im.sdk.manager.ConfigBeanManager;
import com.welrozo.im.sdk.storage.config.ConfigSharedPreferencesManager;
import com.welrozo.im.sdk.task.ConfigActionWrapper;
import com.welrozo.im.sdk.task.ConfigTaskMarkPool;

public class ConfigModule extends AModule {
    private ConfigBeanManager mConfigBeanManager;

    @Override
    public void reset() {
        getConfigSharedPreferencesManager().cleanConfigChangeObserver();
        getReqIdDataCache().reset();
    }

    @Override
    protected void doBuildModule() throws Exception {
        // The manager is created only here and receives this module, so it exists only after
        // buildModule has run.
        mConfigBeanManager = new ConfigBeanManager(this);
    }


    @Override
    public ConfigTaskMarkPool getTaskMarkPool() {
        return mConfigBeanManager.getConfigTaskMarkPool();
    }

    @Override
    public ConfigActionWrapper getActionWrapper() {
        return mConfigBeanManager.getConfigActionWrapper();
    }


    public ConfigSharedPreferencesManager getConfigSharedPreferencesManager() {
        return mConfigBeanManager.getConfigSharedPreferencesManager();
    }


    public Context getApplicationContent() {
        // Returns the application-level Context of the Application stored by buildModule.
        return mApplication.getApplicationContext();
    }



    @Override
    public void pushModuleMessageHandler(int pushClass, int pushMethod, String message) {


    }

    public ReqIdDataCache getReqIdDataCache() {
        return mConfigBeanManager.getReqIdDataCache();
    }
}
