/*
 * Contract for fetching group application lists, optionally by language.
 */
package com.welrozo.account.action;

public interface IMyPageCourseAction {

    /**
     * 使用SID获取应用程序列表
     */
    long getGroupAppList(String sId);

    long getMultilingualGroupAppList(String sId, String language);

}
