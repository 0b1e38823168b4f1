/*
 * Hands out one reusable task mark per config-request kind, caching each in a map keyed by the
 * mark class's fully qualified name. Every getter reads the map, builds and stores a new mark only
 * when none is cached, and returns the cached instance from then on. Getters that take an argument
 * write it onto that shared instance on every call, so the mark carries the argument from the
 * latest call. The reset hook is empty and nothing here removes entries, so a mark and its status
 * persist once created.
 */
package com.welrozo.im.sdk.task;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;
import com.welrozo.im.sdk.task.mark.config.GetConfigOnLoginAfterTaskMark;
import com.welrozo.im.sdk.task.mark.config.GetConfigsOnLoginAfterTaskMark;
import com.welrozo.im.sdk.task.mark.config.GetConfigsOnLoginBeforeTaskMark;
import com.welrozo.im.sdk.task.mark.config.GetEnterConfigsOnLoginAfterTaskMark;
import com.welrozo.im.sdk.task.mark.config.GetIndustryDeptsOnLoginAfterTaskMark;
import com.welrozo.im.sdk.task.mark.config.GetIndustryDutysOnLoginAfterTaskMark;
import com.welrozo.im.sdk.task.mark.config.GetIndustrysOnLoginAfterTaskMark;
import com.welrozo.im.sdk.task.mark.config.GetLatestVersionTaskMark;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigTaskMarkPool extends ATaskMarkPool {

    /**
     * Holds one instance per mark class; values are stored as the base type and each getter casts
     * back to its concrete class.
     */
    private Map<String, UCSTaskMark> mTaskMarkRecordMap = new HashMap<>();



    /**
     * 重置的空方法不能删除，但不适用本类
     */
    @Override
    protected void reset() {

    }


    public GetConfigsOnLoginBeforeTaskMark getGetConfigsOnLoginBeforeTaskMark() {
        // Using the class name as the key gives each mark type its own slot, so the depts and
        // dutys marks never collide although both carry an industryId.
        String cls = GetConfigsOnLoginBeforeTaskMark.class.getName();
        GetConfigsOnLoginBeforeTaskMark getConfigsOnLoginBeforeTaskMark = (GetConfigsOnLoginBeforeTaskMark) mTaskMarkRecordMap.get(cls);
        // Null only on the first request for this type; later calls skip creation and get the same
        // object, including any task status an earlier caller left on it.
        if (getConfigsOnLoginBeforeTaskMark == null) {
            getConfigsOnLoginBeforeTaskMark = new GetConfigsOnLoginBeforeTaskMark();
            mTaskMarkRecordMap.put(cls,getConfigsOnLoginBeforeTaskMark);
        }
        return getConfigsOnLoginBeforeTaskMark;
    }

    /**
     * Same lazy lookup for the version-check mark; it takes no argument, so this call leaves the
     * cached instance unchanged.
     */
    public GetLatestVersionTaskMark getGetLatestVersion(){
        String cls = GetLatestVersionTaskMark.class.getName();
        GetLatestVersionTaskMark getLatestVersionTaskMark = (GetLatestVersionTaskMark) mTaskMarkRecordMap.get(cls);
        if (getLatestVersionTaskMark == null) {
            getLatestVersionTaskMark = new GetLatestVersionTaskMark();
            mTaskMarkRecordMap.put(cls,getLatestVersionTaskMark);
        }
        return getLatestVersionTaskMark;
    }

    public GetConfigsOnLoginAfterTaskMark getGetConfigsOnLoginAfterTaskMark() {
        String cls = GetConfigsOnLoginAfterTaskMark.class.getName();
        GetConfigsOnLoginAfterTaskMark getConfigsOnLoginAfterTaskMark = (GetConfigsOnLoginAfterTaskMark) mTaskMarkRecordMap.get(cls);
        if (getConfigsOnLoginAfterTaskMark == null) {
            getConfigsOnLoginAfterTaskMark = new GetConfigsOnLoginAfterTaskMark();
            mTaskMarkRecordMap.put(cls,getConfigsOnLoginAfterTaskMark);
        }
        return getConfigsOnLoginAfterTaskMark;
    }

    public GetConfigOnLoginAfterTaskMark getGetConfigOnLoginAfterTaskMark(String urlType){
        String cls = GetConfigOnLoginAfterTaskMark.class.getName();
        GetConfigOnLoginAfterTaskMark getConfigOnLoginAfterTaskMark = (GetConfigOnLoginAfterTaskMark) mTaskMarkRecordMap.get(cls);
        if (getConfigOnLoginAfterTaskMark == null) {
            getConfigOnLoginAfterTaskMark = new GetConfigOnLoginAfterTaskMark();
            mTaskMarkRecordMap.put(cls,getConfigOnLoginAfterTaskMark);

        }
        // Set after the lookup, not only at creation, so a second call overwrites the value on the
        // one shared instance; calling with "a" then "b" leaves both callers holding a mark whose
        // urlType is "b".
        getConfigOnLoginAfterTaskMark.setUrlType(urlType);
        return getConfigOnLoginAfterTaskMark;
    }

    public GetIndustrysOnLoginAfterTaskMark getGetIndustrysOnLoginAfterTaskMark(){
        String cls = GetIndustrysOnLoginAfterTaskMark.class.getName();
        GetIndustrysOnLoginAfterTaskMark getIndustrysOnLoginAfterTaskMark = (GetIndustrysOnLoginAfterTaskMark) mTaskMarkRecordMap.get(cls);
        if (getIndustrysOnLoginAfterTaskMark == null) {
            getIndustrysOnLoginAfterTaskMark = new GetIndustrysOnLoginAfterTaskMark();
            mTaskMarkRecordMap.put(cls,getIndustrysOnLoginAfterTaskMark);
        }
        return getIndustrysOnLoginAfterTaskMark;
    }


    public GetEnterConfigsOnLoginAfterTaskMark getGetEnterConfigsOnLoginAfterTaskMark(List<Integer> enterIdList){
        String cls = GetEnterConfigsOnLoginAfterTaskMark.class.getName();
        GetEnterConfigsOnLoginAfterTaskMark getEnterConfigsOnLoginAfterTaskMark = (GetEnterConfigsOnLoginAfterTaskMark) mTaskMarkRecordMap.get(cls);
        if (getEnterConfigsOnLoginAfterTaskMark == null) {
            getEnterConfigsOnLoginAfterTaskMark = new GetEnterConfigsOnLoginAfterTaskMark();
            mTaskMarkRecordMap.put(cls,getEnterConfigsOnLoginAfterTaskMark);
        }
        // The list reference is stored as given, so later changes the caller makes to that list
        // show through the mark, and a null argument is stored as null.
        getEnterConfigsOnLoginAfterTaskMark.setEnterIdList(enterIdList);
        return getEnterConfigsOnLoginAfterTaskMark;
    }

    public GetIndustryDeptsOnLoginAfterTaskMark getGetIndustryDeptsOnLoginAfterTaskMark(int industryId){
        String cls = GetIndustryDeptsOnLoginAfterTaskMark.class.getName();
        GetIndustryDeptsOnLoginAfterTaskMark getIndustryDeptsOnLoginAfterTaskMark = (GetIndustryDeptsOnLoginAfterTaskMark) mTaskMarkRecordMap.get(cls);
        if (getIndustryDeptsOnLoginAfterTaskMark == null) {
            getIndustryDeptsOnLoginAfterTaskMark = new GetIndustryDeptsOnLoginAfterTaskMark();
            mTaskMarkRecordMap.put(cls,getIndustryDeptsOnLoginAfterTaskMark);
        }
        // Overwritten on each call, like urlType above, so the cached mark always reports the most
        // recent industryId.
        getIndustryDeptsOnLoginAfterTaskMark.setIndustryId(industryId);
        return getIndustryDeptsOnLoginAfterTaskMark;
    }

    /**
     * Uses its own map key, separate from the depts mark, so the industryId set here leaves the
     * depts mark's value alone.
     */
    public GetIndustryDutysOnLoginAfterTaskMark getGetIndustryDutysOnLoginAfterTaskMarkk(int industryId){
        String cls = GetIndustryDutysOnLoginAfterTaskMark.class.getName();
        GetIndustryDutysOnLoginAfterTaskMark getIndustryDutysOnLoginAfterTaskMark = (GetIndustryDutysOnLoginAfterTaskMark) mTaskMarkRecordMap.get(cls);
        if (getIndustryDutysOnLoginAfterTaskMark == null) {
            getIndustryDutysOnLoginAfterTaskMark = new GetIndustryDutysOnLoginAfterTaskMark();
            mTaskMarkRecordMap.put(cls,getIndustryDutysOnLoginAfterTaskMark);
        }
        getIndustryDutysOnLoginAfterTaskMark.setIndustryId(industryId);
        return getIndustryDutysOnLoginAfterTaskMark;
    }

}
