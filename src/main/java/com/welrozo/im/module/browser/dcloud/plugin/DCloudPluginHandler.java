/*
 * Contract for one JS-callable action: callback gets the webview and the raw JS argument array.
 */
package com.welrozo.im.module.browser.dcloud.plugin;

import io.dcloud.common.DHInterface.IWebview;

import org.json.JSONArray;

public interface DCloudPluginHandler {

    public static final String UN_KNOW_ERROR = "未知错误";

    public static final String DATA_PARSE_ERROR="数据解析错误";

    void callback(IWebview pWebview, JSONArray array);
}
