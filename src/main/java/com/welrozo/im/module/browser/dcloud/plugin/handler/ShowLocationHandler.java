/*
 * Opens a map screen for a location the web page sends as ucs_showLocation. The request JSON is
 * parsed into a ShowLocationRequest with Gson. When that works, fine location permission is
 * requested and, once it is granted, LocationOverlayActivity gets the latitude, longitude,
 * description and title. A refused permission shows the permission dialog instead.
 */
package com.welrozo.im.module.browser.dcloud.plugin.handler;

import android.Manifest;

import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrozo.im.module.browser.bean.request.ShowLocationRequest;
import com.welrozo.im.module.browser.dcloud.plugin.AbsDCloudPluginHandler;
import com.welrozo.im.module.location.LocationOverlayActivity;
import com.welrozo.im.utils.PermissionUtil;

import io.dcloud.common.DHInterface.IWebview;

public class ShowLocationHandler extends AbsDCloudPluginHandler {
    @Override
    protected void executeAction(IWebview webview, String requestJson, String callBackId) {
        ShowLocationRequest showLocationRequest = new Gson().fromJson(requestJson, ShowLocationRequest.class);
        // Gson returns null for a null or empty request string; that case fails the callback
        // without asking for permission.
        if (showLocationRequest != null) {
            RxPermissions rxPermissions = new RxPermissions(webview.getActivity());
            // Only one permission is requested, so granted reflects fine location alone.
            rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe(granted -> {
                        if (granted) {
                            LocationOverlayActivity.startLocationOverlayActivityByDCloud(webview.getContext(),
                                    showLocationRequest.getLatitude(), showLocationRequest.getLongitude(),
                                    showLocationRequest.getDescription(), showLocationRequest.getTitle());
                        } else {
                            PermissionUtil.showCommonPermissionDialog(webview.getActivity(),
                                    Manifest.permission.ACCESS_FINE_LOCATION);
                        }
                    });
        } else {
            execCallbackFail(webview, callBackId);
        }
    }

    @Override
    protected String getApiName() {
        return "ucs_showLocation";
    }
}
