/*
 * Serves the H5 call ucs_getCurrentLocation with the device's current position. It first checks
 * that GPS or network location is on, then asks for fine location permission, and then starts a
 * NewLocationUtils fix. A fix that has a city code is answered straight from the fix. Otherwise
 * the same coordinates are reverse-geocoded to fill title, description, adcode and city code. Each
 * failure path answers callBackID with a failure code before any dialog is shown.
 */
package com.welrozo.im.module.browser.dcloud.plugin.handler;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;

import cn.calnotra.dialog.custom.TextDialogBuilder;
import cn.brameto.activity.R;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.brameto.base.BaseApplication;
import com.brameto.base.utils.SDTextUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.browser.bean.response.GetCurrentLocationResponse;
import com.welrozo.im.module.browser.dcloud.plugin.AbsDCloudPluginHandler;
import com.welrozo.im.module.location.RegeocodeSearchUtil;
import com.welrozo.im.module.location.utils.NewLocationUtils;
import com.welrozo.im.utils.PermissionUtil;

import io.dcloud.common.DHInterface.IWebview;

import java.util.Objects;

/**
 * 获取当前位置信息
 */
public class GetCurrentLocationHandler extends AbsDCloudPluginHandler {

    @Override
    protected void executeAction(IWebview pWebview, String params, String callBackID) {
        // Providers are checked first; with both GPS and network off, no permission request or fix
        // is attempted.
        LocationManager locationManager = (LocationManager) UCSChatApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
        boolean gpsProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkProvider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (!gpsProvider && !networkProvider) {
            // Failure -211 with an empty message goes out before the dialog, so the H5 call is
            // settled whatever the user then chooses.
            execCallbackFailWithMsg(pWebview, callBackID, -211, "");
            // requireNonNull throws if the webview has no activity, since the dialog needs one.
            TextDialogBuilder builder = new TextDialogBuilder(Objects.requireNonNull(pWebview.getActivity()));
            builder.withTitle(R.string.prompt_permission);
            builder.withMessageText(R.string.location_server_permission);
            builder.withButton1Text(R.string.cancel);
            builder.withButton2Text(R.string.immediately_set);
            // The dialog cannot be dismissed by back or an outside touch, leaving only its two
            // buttons.
            builder.isCancelableOnTouchOutside(false).isCancelable(false);
            builder.setButton1Click(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    builder.dismiss();
                }
            });
            builder.setButton2Click(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Button 2 opens the system location source settings and then closes the
                    // dialog; the user must call again after enabling a provider.
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Objects.requireNonNull(pWebview.getActivity()).startActivity(intent);
                    builder.dismiss();
                }
            });
            builder.show();
            return;
        }
        // RxPermissions is bound to the webview's activity, which must be non-null here as well.
        RxPermissions rxPermissions = new RxPermissions(Objects.requireNonNull(pWebview.getActivity()));
        // The subscriber receives one boolean for the single permission requested.
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(granted -> {
            if (granted) {
                // A new NewLocationUtils is created for each call with the base application
                // context, and its listener receives the location result.
                NewLocationUtils locationUtils = new NewLocationUtils(BaseApplication.getContext());
                locationUtils.setLocationChangedListener(location -> {
                    // A null location is a plain failure with no code.
                    if (location == null) {
                        execCallbackFail(pWebview, callBackID);
                    } else {
                        // Error codes 12 and 13 are reported as -100 so H5 can tell them apart;
                        // every other nonzero code maps to the plain failure.
                        if (location.getErrorCode() == 12 || location.getErrorCode() == 13) {
                            execCallbackFailWithMsg(pWebview, callBackID, -100);
                            return;
                        }
                        if (location.getErrorCode() != 0) {
                            execCallbackFail(pWebview, callBackID);
                            return;
                        }
                        // Coordinates go out as strings, for example 31.2 becomes "31.2".
                        final GetCurrentLocationResponse getCurrentLocationResponse = new GetCurrentLocationResponse();
                        getCurrentLocationResponse.setLatitude(String.valueOf(location.getLatitude()));
                        getCurrentLocationResponse.setLongitude(String.valueOf(location.getLongitude()));
                        // An empty city code sends the coordinates through a reverse geocode;
                        // otherwise the address fields are copied from the fix.
                        if (SDTextUtil.isEmpty(location.getCityCode())) {
                            new RegeocodeSearchUtil(location.getLatitude(), location.getLongitude(), new GeocodeSearch.OnGeocodeSearchListener() {
                                @Override
                                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                                    // A null result or address still sends success, but with only
                                    // latitude and longitude set.
                                    RegeocodeAddress address = regeocodeResult == null ? null : regeocodeResult.getRegeocodeAddress();
                                    if (address != null) {
                                        // Title and description both start as the formatted
                                        // address. If POIs exist, the first one appends its
                                        // snippet to the description and replaces the title. For
                                        // example, address A with a first POI of title T and
                                        // snippet S gives title T and description A+S.
                                        String description = address.getFormatAddress();
                                        String title = address.getFormatAddress();
                                        if (!SDTextUtil.isEmptyList(address.getPois())) {
                                            PoiItem poiItem = address.getPois().get(0);
                                            description = description + poiItem.getSnippet();
                                            title = poiItem.getTitle();
                                        }
                                        getCurrentLocationResponse.setTitle(title);
                                        getCurrentLocationResponse.setDescription(description);
                                        getCurrentLocationResponse.setAdcode(address.getAdCode());
                                        getCurrentLocationResponse.setCitycode(address.getCityCode());
                                    }
                                    // Success is sent from inside this callback, so the H5 reply
                                    // waits for the search to finish.
                                    executeCallbackSucceed(pWebview, callBackID, getCurrentLocationResponse);
                                }

                                // Only reverse geocode results are handled; this forward-search
                                // callback does nothing.
                                @Override
                                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                                }
                            });
                        } else {
                            // With a city code present, POI name, address, adcode and city code
                            // all come from the fix, and the reply is sent at once.
                            getCurrentLocationResponse.setTitle(location.getPoiName());
                            getCurrentLocationResponse.setDescription(location.getAddress());
                            getCurrentLocationResponse.setAdcode(location.getAdCode());
                            getCurrentLocationResponse.setCitycode(location.getCityCode());
                            executeCallbackSucceed(pWebview, callBackID, getCurrentLocationResponse);
                        }
                    }
                });
            } else {
                // On denial, failure -211 is sent first, then the common permission dialog for
                // fine location is shown.
                execCallbackFailWithMsg(pWebview, callBackID, -211, "");
                PermissionUtil.showCommonPermissionDialog(Objects.requireNonNull(pWebview.getActivity()), Manifest.permission.ACCESS_FINE_LOCATION);
            }
        });

    }

    @Override
    protected String getApiName() {
        return "ucs_getCurrentLocation";
    }
}
