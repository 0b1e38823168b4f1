/*
 * Serves the H5 call ucs_getLocation by letting the user pick a place in LocationOverlayActivity
 * and returning it. executeAction builds an activity-result listener first, then requests fine
 * location. On grant, the listener is attached to the DCloud app and the picker is started, so the
 * listener exists before any result can come back. On the first activity result the listener
 * removes itself and turns the lat, lng, title and addressname extras into a GetLocationResponse.
 */
package com.welrozo.im.module.browser.dcloud.plugin.handler;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrozo.im.module.browser.bean.response.GetLocationResponse;
import com.welrozo.im.module.browser.dcloud.plugin.AbsDCloudPluginHandler;
import com.welrozo.im.module.location.LocationOverlayActivity;
import com.welrozo.im.utils.PermissionUtil;

import io.dcloud.common.DHInterface.IApp;
import io.dcloud.common.DHInterface.ISysEventListener;
import io.dcloud.common.DHInterface.ISysEventListener.SysEventType;
import io.dcloud.common.DHInterface.IWebview;

import java.util.Objects;

/**
 * 选择位置信息
 */
public class GetLocationHandler extends AbsDCloudPluginHandler {
    //选择位置请求码
    private static final int LOCATION_REQUEST = 1;

    @Override
    protected void executeAction(IWebview pWebview, String params, String callBackID) {
        // The listener is registered only once permission is granted, just before the picker opens.
        final IApp app = pWebview.obtainFrameView().obtainApp();
        // The listener is built ahead of time as a final local so the permission lambda can
        // register it; it later unregisters the same object through this.
        final ISysEventListener listener = new ISysEventListener() {
            public boolean onExecute(SysEventType eventType, Object infomation) {
                Object[] obj = (Object[]) infomation;
                // Payload index 1 is the result code and index 2 is the returned Intent.
                int resultCode = (Integer) obj[1];
                Intent data = (Intent) obj[2];
                if ((eventType == SysEventType.onActivityResult)) {
                    //注销ActivityResult回调
                    app.unregisterSysEventListener(this, SysEventType.onActivityResult);
                    // Any code other than RESULT_OK, such as backing out of the picker, sends
                    // failure.
                    if (resultCode != Activity.RESULT_OK) {
                        //回调失败
                        execCallbackFail(pWebview, callBackID);
                    } else {
                        //回调成功
                        final Intent locationIntent = data;
                        // Missing lat or lng extras read as 0, so a result without coordinates
                        // reports "0.0" and "0.0".
                        double x = locationIntent.getDoubleExtra("lat", 0);
                        double y = locationIntent.getDoubleExtra("lng", 0);
                        String title = locationIntent.getStringExtra("title");
                        // title and addressname are null when absent, and addressname is passed on
                        // as the description.
                        String addressname = locationIntent.getStringExtra("addressname");
                        GetLocationResponse response = new GetLocationResponse();
                        response.setLatitude(String.valueOf(x));
                        response.setLongitude(String.valueOf(y));
                        response.setTitle(title);
                        response.setDescription(addressname);
                        executeCallbackSucceed(pWebview, callBackID, response);
                    }
                }
                return false;
            }
        };
        // Permission is asked before the picker opens; on denial a dialog is shown and a failure
        // callback is sent.
        RxPermissions rxPermissions = new RxPermissions(Objects.requireNonNull(pWebview.getActivity()));
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(granted -> {
            if (granted) {
                //注册ActivityResult回调
                app.registerSysEventListener(listener, SysEventType.onActivityResult);
                Intent locationIntent = new Intent(pWebview.getContext(), LocationOverlayActivity.class);
                // Request code 1 is set but not checked in the listener above.
                pWebview.getActivity().startActivityForResult(locationIntent, LOCATION_REQUEST);
            } else {
                // Here the dialog is shown before the failure is sent, the reverse of the order in
                // GetCurrentLocationHandler.
                PermissionUtil.showCommonPermissionDialog(pWebview.getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
                execCallbackFail(pWebview, callBackID);
            }
        });
    }


    @Override
    protected String getApiName() {
        return "ucs_getLocation";
    }
}
