/*
 * Lets the web page pick a location on a map. doHandler asks for fine-location permission and,
 * when it is granted, opens LocationOverlayActivity for a result. The answer arrives later through
 * onActivityForResult, which turns the lat, lng and title extras into a bridge response, or
 * reports -202 when the activity does not return RESULT_OK.
 */
package com.welrozo.im.module.browser.handler;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrozo.im.module.browser.bean.response.GetLocationResponse;
import com.welrozo.im.module.browser.fragment.BrowserFragment;
import com.welrozo.im.module.location.LocationOverlayActivity;
import com.welrozo.im.utils.PermissionUtil;

import java.util.Objects;

/**
 * 地图获取经纬度
 */
public class GetLocationHandler extends BaseBridgeHandler<Void, GetLocationResponse> {

  private static final String TAG = "getLocation";

  private static final int LOCATION_REQUEST = 1;

  public GetLocationHandler(BrowserFragment fragment, boolean callbackOnMainThread) {
    super(fragment, TAG, callbackOnMainThread);
  }

  @Override
  protected Void getRequestObject(String json) {
    return null;
  }

  @Override
  protected void doHandler(Void aVoid) {
    // 申请权限
    new RxPermissions(Objects.requireNonNull(getBrowserFragment().getActivity()))
        .request(Manifest.permission.ACCESS_FINE_LOCATION)
        .subscribe(granted -> {
          if (granted) {
            // 开始加载
            startActivityForResult(new Intent(getContext(), LocationOverlayActivity.class));
          }
          else {
            PermissionUtil.showCommonPermissionDialog(getBrowserFragment().getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
          }
        });
  }

  @Override
  public void onActivityForResult(int resultCode, Intent data) {
    super.onActivityForResult(resultCode, data);
    if (resultCode == Activity.RESULT_OK) {
      double lat, lng;
      String title;
      // Missing coordinate extras default to 0, so a result without them yields latitude and
      // longitude "0.0".
      lat = data.getDoubleExtra("lat", 0);
      lng = data.getDoubleExtra("lng", 0);
      title = data.getStringExtra("title");
      GetLocationResponse response = new GetLocationResponse();
      response.setLatitude(String.valueOf(lat));
      response.setLongitude(String.valueOf(lng));
      response.setTitle(String.valueOf(title));
      doSuccessCallBackFunction(response);
    }
    else {
      // Any code other than RESULT_OK, including a user cancel, maps to -202.
      doFailCallBackFunction(-202);
    }
  }
}
