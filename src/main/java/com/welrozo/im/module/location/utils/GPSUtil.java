package com.welrozo.im.module.location.utils;

import android.content.Context;
import android.location.LocationManager;

/**
 * GPS 开关检测
 */
public class GPSUtil {

    /**
     * GPS 或网络定位任一开启即为可定位
     */
    public static boolean isGPSOpen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) return false;
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
