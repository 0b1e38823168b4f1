/*
 * Opens a map screen for a latitude, longitude, title and description that the page sends as JSON.
 * The fine-location permission is requested first through RxPermissions. Only after it is granted
 * does the map activity start and the page receive success. If the user refuses, a permission
 * dialog is shown and no callback reaches the page.
 */
package com.welrozo.im.module.browser.handler;

import android.Manifest;

import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrozo.im.module.browser.bean.request.ShowLocationRequest;
import com.welrozo.im.module.browser.fragment.BrowserFragment;
import com.welrozo.im.module.location.LocationOverlayActivity;
import com.welrozo.im.utils.PermissionUtil;

import java.util.Objects;

public class ShowLocationHandler extends BaseBridgeHandler<ShowLocationRequest, Void> {
    private static final String TAG = "showLocation";

    public ShowLocationHandler(BrowserFragment browserFragment, boolean isReplaceOldBridge) {
        super(browserFragment, TAG, isReplaceOldBridge);
    }

    @Override
    protected ShowLocationRequest getRequestObject(String data) {
        Gson gson = new Gson();
        return gson.fromJson(data, ShowLocationRequest.class);
    }

    @Override
    protected void doHandler(ShowLocationRequest request) {
        // A null request, such as one parsed from empty data, skips the permission prompt and ends
        // with fail code -201.
        if (request != null) {
            // requireNonNull throws here if the fragment is no longer attached to an activity,
            // instead of handing null to RxPermissions.
            new RxPermissions(Objects.requireNonNull(getBrowserFragment().getActivity()))
                    .request(Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe(
                            granted -> {
                                if (granted) {
                                    //	查看位置页面
                                    LocationOverlayActivity.startLocationOverlayActivityByDCloud(
                                            getContext(),
                                            request.getLatitude(),
                                            request.getLongitude(),
                                            request.getDescription(),
                                            request.getTitle());
                                    doSuccessCallBackFunction();
                                } else {
                                    PermissionUtil.showCommonPermissionDialog(
                                            getBrowserFragment().getActivity(),
                                            Manifest.permission.ACCESS_FINE_LOCATION);
                                }
                            });
        } else {
            doFailCallBackFunction(-201);
        }
    }
}
