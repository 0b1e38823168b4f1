/*
 * Entry point for configuration requests, backed by ConfigModule. Each request method takes a task
 * mark for its request from the module's task mark pool, passing along any key, enterprise id list
 * or id. It then hands that mark and the caller's IResultReceiver to the module's action wrapper
 * and returns the resulting AsyncOperationCallbackReqIdTask. The service keeps no state of its
 * own, since doInitService is empty and all data lives in the module. Every call therefore
 * requires buildService to have completed, because getModule is null before that.
 */
package com.welrozo.im.sdk;

import com.welrozo.im.sdk.bean.config.UCSIndeustryInfoResponse;
import com.welrozo.im.sdk.cache.ReqIdDataCache;
import com.welrozo.im.sdk.storage.config.ConfigSharedPreferencesManager;
import com.welrozo.im.sdk.task.AsyncOperationCallbackReqIdTask;
import com.welrozo.im.sdk.task.mark.config.GetConfigOnLoginAfterTaskMark;
import com.welrozo.im.sdk.task.mark.config.GetConfigsOnLoginAfterTaskMark;
import com.welrozo.im.sdk.task.mark.config.GetConfigsOnLoginBeforeTaskMark;
import com.welrozo.im.sdk.task.mark.config.GetEnterConfigsOnLoginAfterTaskMark;
import com.welrozo.im.sdk.task.mark.config.GetIndustryDeptsOnLoginAfterTaskMark;
import com.welrozo.im.sdk.task.mark.config.GetIndustryDutysOnLoginAfterTaskMark;
import com.welrozo.im.sdk.task.mark.config.GetIndustrysOnLoginAfterTaskMark;
import com.welrozo.im.sdk.task.mark.config.GetLatestVersionTaskMark;

import java.util.List;

public class ConfigService extends AService<ConfigModule> {

    @Override
    protected void doInitService() {
    }

    @Override
    protected ConfigModule doInitModule() {
        // Each service gets a fresh module, which AService stores and builds exactly once.
        return new ConfigModule();
    }

    public AsyncOperationCallbackReqIdTask getConfigsOnLoginBefore(IResultReceiver resultReceiver) {
        // Every request method below follows the same two steps: get the mark from the pool, then
        // run it through the action wrapper.
        GetConfigsOnLoginBeforeTaskMark taskMark = getModule().getTaskMarkPool().getGetConfigsOnLoginBeforeTaskMark();
        return getModule().getActionWrapper().getConfigsOnLoginBefore(taskMark, resultReceiver);
    }

    public ConfigSharedPreferencesManager getConfigSharedPreferencesManager() {
        return getModule().getConfigSharedPreferencesManager();
    }



    public AsyncOperationCallbackReqIdTask getLatestVersion(IResultReceiver resultReceiver) {
        GetLatestVersionTaskMark taskMark = getModule().getTaskMarkPool().getGetLatestVersion();
        return getModule().getActionWrapper().getGetLatestVersion(taskMark, resultReceiver);
    }

    public AsyncOperationCallbackReqIdTask getConfigsOnLoginAfter(IResultReceiver resultReceiver) {
        GetConfigsOnLoginAfterTaskMark taskMark = getModule().getTaskMarkPool().getGetConfigsOnLoginAfterTaskMark();
        return getModule().getActionWrapper().getConfigsOnLoginAfter(taskMark, resultReceiver);
    }

    public AsyncOperationCallbackReqIdTask getConfigOnLoginAfter(String key, IResultReceiver resultReceiver) {
        // Reuses the wrapper's getConfigsOnLoginAfter entry point with a key-specific
        // GetConfigOnLoginAfterTaskMark. The single-key request and the all-configs request
        // therefore differ only in the mark they pass.
        GetConfigOnLoginAfterTaskMark taskMark = getModule().getTaskMarkPool().getGetConfigOnLoginAfterTaskMark(key);
        return getModule().getActionWrapper().getConfigsOnLoginAfter(taskMark, resultReceiver);
    }

    public AsyncOperationCallbackReqIdTask getEnterConfigsOnLoginAfter(List<Integer> enterpriseIds, IResultReceiver resultReceiver) {
        // The id list goes straight to the pool to build the mark; this method does not check it
        // for null or empty.
        GetEnterConfigsOnLoginAfterTaskMark taskMark = getModule().getTaskMarkPool().getGetEnterConfigsOnLoginAfterTaskMark(enterpriseIds);
        return getModule().getActionWrapper().getEnterConfigsOnLoginAfter(taskMark, resultReceiver);
    }


    /**
     * Only this request takes a typed receiver, parameterized with UCSIndeustryInfoResponse; the
     * other request methods take a raw IResultReceiver.
     */
    public AsyncOperationCallbackReqIdTask getIndustrysOnLoginAfter(IResultReceiver<UCSIndeustryInfoResponse> resultReceiver) {
        GetIndustrysOnLoginAfterTaskMark taskMark = getModule().getTaskMarkPool().getGetIndustrysOnLoginAfterTaskMark();
        return getModule().getActionWrapper().getIndustrysOnLoginAfter(taskMark, resultReceiver);
    }

    public AsyncOperationCallbackReqIdTask getIndusteryDeptsOnLoginAfter(int id, IResultReceiver resultReceiver) {
        // The id is used only to build the task mark; the wrapper receives it inside the mark.
        GetIndustryDeptsOnLoginAfterTaskMark taskMark = getModule().getTaskMarkPool().getGetIndustryDeptsOnLoginAfterTaskMark(id);
        return getModule().getActionWrapper().getIndusteryDeptsOnLoginAfter(taskMark, resultReceiver);
    }

    public AsyncOperationCallbackReqIdTask getIndusteryDutysOnLoginAfter(int id, IResultReceiver resultReceiver) {
        GetIndustryDutysOnLoginAfterTaskMark taskMark = getModule().getTaskMarkPool().getGetIndustryDutysOnLoginAfterTaskMarkk(id);
        return getModule().getActionWrapper().getIndusteryDutysOnLoginAfter(taskMark, resultReceiver);
    }


    /**
     * The same cache that ConfigModule.reset empties.
     */
    public ReqIdDataCache getReqIdDataCache() {
        return getModule().getReqIdDataCache();
    }

}
