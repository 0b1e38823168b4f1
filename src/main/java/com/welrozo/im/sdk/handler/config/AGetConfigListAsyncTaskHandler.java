/*
 * Base for handlers whose reply is a JSON array of config entries. doCallback parses the array
 * with the config Gson and stores each entry that has a URL through the module's
 * shared-preferences manager. It then wraps the list, code and message in a UCSConfigListResponse.
 * Subclasses supply only execute, and the ConfigModule given to the constructor is where the
 * entries are stored.
 */
package com.welrozo.im.sdk.handler.config;

import com.google.gson.reflect.TypeToken;
import com.welrozo.im.sdk.ConfigModule;
import com.welrozo.im.sdk.bean.config.UCSConfigListResponse;
import com.welrozo.im.sdk.communication.course.bean.config.response.UCSConfigInfo;
import com.welrozo.im.sdk.communication.course.remote.function.config.gson.ConfigGsonBuilde;
import com.welrozo.im.sdk.utils.UCSTextUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public abstract class AGetConfigListAsyncTaskHandler extends AConfigCallbackReqidAsyncTaskHandler<UCSConfigListResponse>{

    private ConfigModule mConfigModule;


    public AGetConfigListAsyncTaskHandler(ConfigModule module) {
        this.mConfigModule = module;
    }

    @Override
    public UCSConfigListResponse doCallback(String result, int errorCode, String message) throws Exception {
        Type type = new TypeToken<ArrayList<UCSConfigInfo>>() {}.getType();
        List<UCSConfigInfo> configInfos = ConfigGsonBuilde.getGson().fromJson(result,type);

        // Storing runs before the response is built, so an exception from the preferences manager
        // aborts the callback and no response is returned.
        saveUCSConfigList(configInfos);

        UCSConfigListResponse response = new UCSConfigListResponse();

        // The server's errorCode and message pass through; a parse failure throws instead.
        response.setCode(errorCode);
        response.setMessage(message);
        response.setResult(configInfos);

        return response;
    }


    private void saveUCSConfigList(List<UCSConfigInfo> configs) {

        // A null or empty parsed list returns here, so nothing is written and changeConfig is not
        // called.
        if(configs == null || configs.size() == 0) {
            return;
        }

        for(UCSConfigInfo config : configs) {
            if(!UCSTextUtils.isEmpty(config.getUrl())) {
                // The entry's urlType is the key and its URL the value; entries with an empty URL
                // are skipped and leave any stored value alone.
                mConfigModule.getConfigSharedPreferencesManager().setString(mConfigModule.getApplicationContent(),config.getUrlType(),config.getUrl());
            }
        }

        // Runs once after the loop, not once per entry.
        mConfigModule.getConfigSharedPreferencesManager().changeConfig();

    }



}
