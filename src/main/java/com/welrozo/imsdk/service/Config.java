package com.welrozo.imsdk.service;

import com.welrozo.imsdk.service.callback.ConfigsCallback;
import com.welrozo.imsdk.service.callback.GetConfigCallback;
import com.welrozo.imsdk.service.callback.GetEnterConfigsCallback;
import com.welrozo.imsdk.service.callback.GetIndustryDeptsCallback;
import com.welrozo.imsdk.service.callback.GetIndustryDutysCallback;
import com.welrozo.imsdk.service.callback.GetIndustrysCallback;
import com.welrozo.imsdk.service.callback.GetLatestVersionCallback;

import java.util.ArrayList;

/**
 * Each method returns an error code straight away, 0 meaning accepted, and reports its data
 * through the callback. getConfigsNoLogin is the variant meant for use before login, while
 * getConfigs is the one for after login. getEnterConfigs takes a list of integer version values
 * that is handed to native code as it is. getIndustryDepts and getIndustryDutys both take an
 * industry id of the kind returned by getIndustrys.
 */
public final class Config {
    /** @~chinese
     * 获取指定键配置
     * @param config_key - 键
     * @param callback         The callback.
     * @return                错误码，为 0 表示成功，反之失败
     *   @~english
     * Get specified key configuration
     * @param config_key - Key
     * @param callback         The callback.
     * @return                Error code, 0 means success, otherwise fails
     */
    public native static int getConfig(String config_key, GetConfigCallback callback);

    /** @~chinese
     * 获取基础配置信息
     * @param callback      The callback.
     * @return                错误码，为 0 表示成功，反之失败
     *   @~english
     * Get basic configuration information
     * @param callback      The callback.
     * @return                Error code, 0 means success, otherwise fails
     */
    public native static int getConfigs(ConfigsCallback callback);

    /** @~chinese
     * 获取未登录的基础配置信息
     * @param callback      The callback.
     * @return                错误码，为 0 表示成功，反之失败
     *   @~english
     * Misregistered basic configuration information
     * @param callback      The callback.
     * @return                Error code, 0 means success, otherwise fails
     */
    public native static int getConfigsNoLogin(ConfigsCallback callback);

    /** @~chinese
     * 拉取企业配置信息
     * @param version      版本信息
     * @param callback      The callback.
     * @return                错误码，为 0 表示成功，反之失败
     *   @~english
     * Pull enterprise configuration information
     * @param version      Version information
     * @param callback      The callback.
     * @return                Error code, 0 means success, otherwise fails
     */
    public native static int getEnterConfigs(ArrayList<Integer> version, GetEnterConfigsCallback callback);

    /** @~chinese
     * 获取全行业配置
     * @param callback         The callback.
     * @return                错误码，为 0 表示成功，反之失败
     *   @~english
     * Get industry configuration for all industries
     * @param callback         The callback.
     * @return                Error code, 0 means success, otherwise fails
     */
    public native static int getIndustrys(GetIndustrysCallback callback);

    /** @~chinese
     * 获取所有部门配置
     * @param industry_id - 行业信息 id
     * @param callback         The callback.
     * @return                错误码，为 0 表示成功，反之失败
     *   @~english
     * Get all department configurations
     * @param industry_id - Department information id
     * @param callback         The callback.
     * @return                Error code, 0 means success, otherwise fails
     */
    public native static int getIndustryDepts(int industry_id, GetIndustryDeptsCallback callback);

    /** @~chinese
     * 获取行业职务
     * @param industry_id - 行业信息 id
     * @param callback         The callback.
     * @return                错误码，为 0 表示成功，反之失败
     *   @~english
     * Get industry position
     * @param industry_id - Department information id
     * @param callback         The callback.
     * @return                Error code, 0 means success, otherwise fails
     */
    public native static int getIndustryDutys(int industry_id, GetIndustryDutysCallback callback);

    /** @~chinese
     * 获取最新版本信息
     * @param callback         The callback.
     * @return                错误码，为 0 表示成功，反之失败
     *   @~english
     * Get latest version information
     * @param callback         The callback.
     * @return                Error code, 0 means success, otherwise fails
     */
    public native static int getLatestVersion(GetLatestVersionCallback callback);
}
