/*
 * Declares the configuration queries an action must offer: config loads before and after login, a
 * single config item, industry, department and duty lookups by id, entry types and the latest
 * version. Each method returns a long.
 */
package com.welrozo.im.sdk.action;

import java.util.List;

public interface IConfigAction extends IAction {

    /**
     * 登录前获取配置文件信息
     */
    long getConfigsOnLoginBefore();

    /**
     * 登录后获取配置文件信息
     */
    long getConfigsOnLoginAfter();

    /**
     * 获取配置文件信息
     */
    long getConfigOnLoginAfter(String configItem);

    /**
     * 获取所有行业信息
     */
    long getIndustrysOnLoginAfter();

    /**
     * 获取该行业下的所有部门
     */
    long getIndustryDeptsOnLoginAfter(int companyId);

    /**
     * 获取该部门下的所有职位
     */
    long getIndustryDutysOnLoginAfter(int deptId);

    /**
     * 获取入口类型接口
     */
    long getEnterConfigsOnLoginAfter(List<Integer> enterType);

    /**
     * 获取版本更新
     */
    long getLatestVersion();

}
