/*
 * Answers a bridge request with the device's current position. doHandler first checks that the GPS
 * or network location provider is on. It then checks that fine-location permission is held or
 * granted through RxPermissions, and only after both checks does it call getLocation; a failed
 * check reports -211 and shows a dialog. getLocation starts a NewLocationUtils fix and, on
 * success, builds a response with latitude and longitude. The title, description, adcode and city
 * code come straight from the fix, or, when the fix has no city code, from an asynchronous
 * reverse-geocode search.
 */
package com.welrozo.im.module.browser.handler;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;

import cn.calnotra.dialog.custom.TextDialogBuilder;
import cn.brameto.activity.R;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.gson.Gson;
import com.brameto.base.BaseApplication;
import com.brameto.base.utils.SDTextUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.browser.bean.request.GetCurrentLocationRequest;
import com.welrozo.im.module.browser.bean.response.GetCurrentLocationResponse;
import com.welrozo.im.module.browser.fragment.BrowserFragment;
import com.welrozo.im.module.location.RegeocodeSearchUtil;
import com.welrozo.im.module.location.utils.NewLocationUtils;
import com.welrozo.im.utils.PermissionUtil;

import java.util.Objects;

/**
 * 获取当前位置信息
 */
public class GetCurrentLocationHandler extends BaseBridgeHandler<GetCurrentLocationRequest, GetCurrentLocationResponse> {

  private static final String TAG = "getCurrentLocation";

  public GetCurrentLocationHandler(BrowserFragment fragment, boolean callbackOnMainThread) {
    super(fragment, TAG, callbackOnMainThread);
  }

  @Override
  protected GetCurrentLocationRequest getRequestObject(String json) {
    // Deserializes the bridge JSON with Gson; doHandler does not read any field of the parsed
    // request.
    return new Gson().fromJson(json, GetCurrentLocationRequest.class);
  }

  @Override
  protected void doHandler(GetCurrentLocationRequest request) {
    LocationManager systemService;
    boolean gps, network; // GPS定位是否开启 //WLAN或者移动网络是否开启
    systemService = (LocationManager) UCSChatApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
    //获取定位服务
    gps = systemService.isProviderEnabled(LocationManager.GPS_PROVIDER);
    network = systemService.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    // Either provider being enabled is enough: for example, GPS off but network on still proceeds
    // to the permission check.
    if (gps || network) {
      // If permission is already held, getLocation runs at once without a prompt; otherwise
      // RxPermissions asks the user and the flow continues in its subscriber.
      if (PermissionUtil.selfPermissionGranted(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
        // 已经拥有定位权限
        getLocation();
      }
      else {
        // 定位权限申请
        new RxPermissions(Objects.requireNonNull(getBrowserFragment().getActivity()))
            .request(Manifest.permission.ACCESS_FINE_LOCATION)
            .subscribe(granted -> {
              // A grant continues exactly as the already-held path. A denial reports -211 before
              // showing the common permission dialog, so the page gets its answer whatever the
              // user does with the dialog.
              if (granted) {
                // 用户已经同意该权限
                getLocation();
              }
              else {
                // 用户拒绝了该权限
                doFailCallBackFunction(-211);
                PermissionUtil.showCommonPermissionDialog(Objects.requireNonNull(getBrowserFragment().getActivity())
                    , Manifest.permission.ACCESS_FINE_LOCATION);
              }
            });
      }
    }
    else {
      // With both providers off, the page is failed with -211 immediately and the user is offered
      // a dialog: button 1 just dismisses it, and button 2 opens the system location-source
      // settings.
      doFailCallBackFunction(-211);
      TextDialogBuilder builder = new TextDialogBuilder(Objects.requireNonNull(getBrowserFragment().getActivity()));
      builder.withTitle(R.string.prompt_permission);
      builder.withMessageText(R.string.location_server_permission);
      builder.withButton1Text(R.string.cancel);
      builder.withButton2Text(R.string.immediately_set);
      // Both cancel paths are disabled, so the dialog closes only through one of its two buttons.
      builder.isCancelableOnTouchOutside(false).isCancelable(false);
      builder.setButton1Click(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          builder.dismiss();
        }
      });
      builder.setButton2Click(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          Intent intent = new Intent();
          intent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
          // The page is not queried again when the user comes back from settings, since its
          // failure was already reported above.
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          Objects.requireNonNull(getBrowserFragment().getActivity()).startActivity(intent);
          builder.dismiss();
        }
      });
      builder.show();
    }
  }

  private void getLocation() {
    // A new NewLocationUtils is built for each request with the application context, and its
    // listener is the only place location results are delivered back to the page.
    NewLocationUtils mLocationUtil = new NewLocationUtils(BaseApplication.getContext());
    mLocationUtil.setLocationChangedListener(new NewLocationUtils.LocationChangedListener() {
      @Override
      public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
          // Error codes 12 and 13 take the same path as a refused permission (-211 plus the
          // permission dialog). Code 0 is a usable fix, and any other code, like a null location,
          // reports -1.
          if (aMapLocation.getErrorCode() == 12 || aMapLocation.getErrorCode() == 13) {
            doFailCallBackFunction(-211);
            PermissionUtil.showCommonPermissionDialog(Objects.requireNonNull(getBrowserFragment().getActivity())
                , Manifest.permission.ACCESS_FINE_LOCATION);
          }
          else if (aMapLocation.getErrorCode() == 0) {
            GetCurrentLocationResponse response = new GetCurrentLocationResponse();
            response.setLatitude(String.valueOf(aMapLocation.getLatitude()));
            response.setLongitude(String.valueOf(aMapLocation.getLongitude()));
            // Coordinates are set before this branch, so both the reverse-geocode path and the
            // direct path return them. When the fix lacks a city code, the address fields come
            // from a reverse-geocode lookup on the same coordinates.
            if (SDTextUtil.isEmpty(aMapLocation.getCityCode())) {
              new RegeocodeSearchUtil(aMapLocation.getLatitude(),
                  aMapLocation.getLongitude(), new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                  // A null result or address still reaches doSuccessCallBackFunction below,
                  // returning only latitude and longitude.
                  RegeocodeAddress geocodeResult = regeocodeResult == null ? null : regeocodeResult.getRegeocodeAddress();
                  if (geocodeResult != null) {
                    String location = geocodeResult.getFormatAddress();
                    String title = geocodeResult.getFormatAddress();
                    // Title and description start as the formatted address. When POIs exist, the
                    // first one's title replaces the title and its snippet is appended to the
                    // description, so formatted address A with snippet S gives description AS.
                    if(!SDTextUtil.isEmptyList(geocodeResult.getPois())) {
                      PoiItem item = geocodeResult.getPois().get(0);
                      location = location + item.getSnippet();
                      title = item.getTitle();
                    }
                    response.setTitle(title);
                    response.setDescription(location);
                    response.setAdcode(geocodeResult.getAdCode());
                    response.setCitycode(geocodeResult.getCityCode());
                  }
                  doSuccessCallBackFunction(response);
                }

                // Only reverse geocoding is requested, so this callback is left empty.
                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                }
              });
            }
            else {
              // When the fix already has a city code, its own POI name, address, adcode and city
              // code are used, and success is reported without a reverse-geocode lookup.
              response.setTitle(aMapLocation.getPoiName());
              response.setDescription(aMapLocation.getAddress());
              response.setAdcode(aMapLocation.getAdCode());
              response.setCitycode(aMapLocation.getCityCode());
              doSuccessCallBackFunction(response);
            }
          }
          else {
            doFailCallBackFunction(-1);
          }
        }
        else {
          doFailCallBackFunction(-1);
        }
      }
    });
  }
}
