/*
 * Routes configuration requests named by a string to the matching static Config call and returns
 * the request id that call gives back. doMethodReturnReqId compares methodName with fixed names
 * and passes on the single string param where a call needs one, parsing it as a decimal int for
 * industry ids or as a JSON integer array for enterprise config ids. Each request is paired with a
 * new callback object that later serializes the result and reports it under the same request id
 * through IMRemoteServiceBusiness.callbackByReqId, so callers match the returned id to that reply.
 */
package com.welrozo.im.sdk.communication.course.remote.function.config;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welrozo.im.sdk.communication.course.remote.function.config.callback.UCSConfigsCallback;
import com.welrozo.im.sdk.communication.course.remote.function.config.callback.UCSGetConfigCallback;
import com.welrozo.im.sdk.communication.course.remote.function.config.callback.UCSGetEnterConfigsCallback;
import com.welrozo.im.sdk.communication.course.remote.function.config.callback.UCSGetIndustryDeptsCallback;
import com.welrozo.im.sdk.communication.course.remote.function.config.callback.UCSGetIndustryDutysCallback;
import com.welrozo.im.sdk.communication.course.remote.function.config.callback.UCSGetIndustrysCallback;
import com.welrozo.im.sdk.communication.course.remote.function.config.callback.UCSGetLatestVersionCallback;
import com.welrozo.imsdk.service.Config;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 配置管理相关方法
 */
public final class UCSConfigFunction {

    /**
     * Matching is exact and case-sensitive; a null methodName matches nothing because equals is
     * called on the literal. param is ignored by names that take no argument, and an unknown name
     * issues no Config call at all.
     */
    public static int doMethodReturnReqId(String methodName, String param) {
        if ("getConfigsNoLogin".equals(methodName)) {
            //拉取用户未登录的通用配置信息
            return getConfigsNoLogin();
        } else if ("getConfigs".equals(methodName)) {
            //根据租户ID拉取用户通用配置
            return getConfigs();
        } else if ("getConfig".equals(methodName)) {
            //根据租户ID拉取用户通用配置项
            return getConfig(param);
        } else if ("getIndustrys".equals(methodName)) {
            //拉取所有行业
            return getIndustrys();
        } else if ("getEnterConfigs".equals(methodName)) {
            //拉取指定的企配置
            return getEnterConfigs(param);
        } else if ("getIndustryDepts".equals(methodName)) {
            //获取行业部门配置缓存
            return getIndustryDepts(param);
        } else if ("getIndustryDutys".equals(methodName)) {
            //获取行业职务配置缓存
            return getIndustryDutys(param);
        } else if ("getLatestVersion".equals(methodName)) {
            //拉取企业客户端版本
            return getLatestVersion();
        }
        // Reached only when no name above matched.
        return -101;
    }

    /**
     * 拉取用户未登录的通用配置信息
     *
     * @return 请求接口编号
     */
    public static int getConfigsNoLogin() {
        // Shares UCSConfigsCallback with getConfigs, so both replies are serialized and reported
        // the same way.
        return Config.getConfigsNoLogin(new UCSConfigsCallback());
    }

    /**
     * 根据租户ID拉取用户通用配置
     *
     * @return 请求接口编号
     */
    public static int getConfigs() {
        return Config.getConfigs(new UCSConfigsCallback());
    }

    /**
     * 根据租户ID拉取用户通用配置项
     *
     * @param configs 通用配置项
     * @return 请求接口编号
     */
    public static int getConfig(String configs) {
        // The string goes to Config unchanged; UCSGetConfigCallback later wraps the single
        // returned config in a one-element list.
        return Config.getConfig(configs, new UCSGetConfigCallback());
    }

    /**
     * 拉取所有行业
     *
     * @return 请求接口编号
     */
    public static int getIndustrys() {
        return Config.getIndustrys(new UCSGetIndustrysCallback());
    }


    /**
     * 拉取指定的企配置
     *
     * @param confogIds 配置项ID
     * @return 请求接口编号
     */
    public static int getEnterConfigs(String confogIds) {
        // The anonymous TypeToken subclass keeps the ArrayList<Integer> type at runtime so Gson
        // builds Integer elements; for example "[3,7]" becomes a list holding 3 and 7.
        Type type = new TypeToken<ArrayList<Integer>>() {
        }.getType();
        // A null or empty string gives a null list that is still passed to Config, while malformed
        // JSON throws JsonSyntaxException out of this method uncaught.
        ArrayList<Integer> list = new Gson().fromJson(confogIds, type);
        return Config.getEnterConfigs(list, new UCSGetEnterConfigsCallback());
    }

    /**
     * 获取行业部门配置缓存
     *
     * @param industryId 行业 id
     * @return 请求接口编号
     */
    public static int getIndustryDepts(String industryId) {
        // id stays 0 when parsing fails, so the request is still issued: "12" gives 12, while
        // "abc", " 12" with a space, or null all give 0.
        int id = 0;
        try {
            id = Integer.parseInt(industryId);
        } catch (NumberFormatException e) {
            // The parse failure is only printed; the caller still receives a request id as if the
            // input were valid.
            e.printStackTrace();
        }
        return Config.getIndustryDepts(id, new UCSGetIndustryDeptsCallback());
    }

    /**
     * 获取行业职务配置缓存
     *
     * @param industryId 行业 id
     * @return 请求接口编号
     */
    public static int getIndustryDutys(String industryId) {
        // Same parsing as getIndustryDepts: an unparsable or null id falls back to 0 and the
        // request is sent anyway.
        int id = 0;
        try {
            id = Integer.parseInt(industryId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return Config.getIndustryDutys(id, new UCSGetIndustryDutysCallback());
    }

    /**
     * 拉取企业客户端版本
     *
     * @return 请求接口编号
     */
    public static int getLatestVersion() {
        return Config.getLatestVersion(new UCSGetLatestVersionCallback());
    }

}
