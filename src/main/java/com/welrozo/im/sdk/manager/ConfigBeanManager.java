/*
 * Builds the config module's helper objects on first request and caches each one in the shared
 * bean map, so every getter returns the same instance on later calls.
 */
package com.welrozo.im.sdk.manager;

import com.welrozo.im.sdk.ConfigModule;
import com.welrozo.im.sdk.action.imp.ConfigAction;
import com.welrozo.im.sdk.cache.ReqIdDataCache;
import com.welrozo.im.sdk.storage.config.ConfigSharedPreferencesManager;
import com.welrozo.im.sdk.task.ConfigActionWrapper;
import com.welrozo.im.sdk.task.ConfigTaskMarkPool;

public class ConfigBeanManager extends ABeanManager{

    private ConfigModule mConfigModule;

    public ConfigBeanManager(ConfigModule configModule){
        mConfigModule = configModule;
    }

    @Override
    protected <T> T createBean(Class<T> clazz, String key) {

        // Classes are compared by identity, so a subclass of these types does not match.
        if(ConfigTaskMarkPool.class == clazz){
            return (T) new ConfigTaskMarkPool();
        }else if(ConfigActionWrapper.class == clazz){
            // Taking the action through getBean gives the wrapper the one cached ConfigAction.
            // Because the bean map is static, the wrapper keeps the ConfigModule of whichever
            // manager built it first.
            return (T) new ConfigActionWrapper(getConfigAction(), mConfigModule);
        }else if(ConfigAction.class == clazz){
            return (T) new ConfigAction();
        }else if(ConfigSharedPreferencesManager.class == clazz){
            return (T) new ConfigSharedPreferencesManager();
        }else if(ReqIdDataCache.class == clazz){
            return (T) new ReqIdDataCache();
        }

        return super.getBean(clazz);
    }

    public ConfigTaskMarkPool getConfigTaskMarkPool(){
        return getBean(ConfigTaskMarkPool.class);
    }

    public ConfigActionWrapper getConfigActionWrapper(){
        return getBean(ConfigActionWrapper.class);
    }

    private ConfigAction getConfigAction(){
        return getBean(ConfigAction.class);
    }

    public ConfigSharedPreferencesManager getConfigSharedPreferencesManager(){
        return getBean(ConfigSharedPreferencesManager.class);
    }

    public ReqIdDataCache getReqIdDataCache(){
        return getBean(ReqIdDataCache.class);
    }
}
