/*
 * Opens the app's permission settings screen through PermissionUtil when the page calls
 * ucs_openAppPermissionSetting.
 */
package com.welrozo.im.module.browser.dcloud.plugin.handler;

import com.welrozo.im.module.browser.dcloud.plugin.AbsDCloudPluginHandler;
import com.welrozo.im.utils.PermissionUtil;

import io.dcloud.common.DHInterface.IWebview;

/**
 * 前往应用权限页面
 */
public class OpenAppPermissionSettingHandler extends AbsDCloudPluginHandler {

    @Override
    protected void executeAction(IWebview iWebview, String params, String callBackId) {
        // Params and callBackId are not read; only the webview's context is passed on.
        PermissionUtil.gotoPermission(iWebview.getContext());
    }

    @Override
    protected String getApiName() {
        return "ucs_openAppPermissionSetting";
    }
}
