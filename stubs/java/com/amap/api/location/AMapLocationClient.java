// Stand-in for the AMap location SDK (com.amap.api.location, not served; a location device): takes its fixes
// from the platform's LocationManager (GPS and/or network as the mode says), starting with the last known fix
// when the cache is on, and hands each to the listener on the main thread, after startLocation has returned.
// Without location permission, or with no source switched on, the listener gets a fix carrying the error instead.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {

    private final Context mContext;
    private final LocationManager mLocationManager;
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private AMapLocationListener mListener;
    private boolean mStarted;

    private final LocationListener mPlatformListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(new AMapLocation(location));
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option == null ? new AMapLocationClientOption() : option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public boolean isStarted() {
        return mStarted;
    }

    public void startLocation() {
        if (mStarted) {
            stopLocation();
        }
        mStarted = true;
        boolean fine = mContext.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        boolean coarse = mContext.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        if (mLocationManager == null || (!fine && !coarse)) {
            deliverLater(AMapLocation.failure(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION,
                    "no location permission", AMapLocationQualityReport.GPS_STATUS_OK));
            return;
        }
        boolean gpsOn = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        int gpsStatus = gpsOn ? AMapLocationQualityReport.GPS_STATUS_OK : AMapLocationQualityReport.GPS_STATUS_OFF;
        List<String> providers = new ArrayList<>();
        AMapLocationClientOption.AMapLocationMode mode = mOption.getLocationMode();
        if (mode != AMapLocationClientOption.AMapLocationMode.Battery_Saving && fine && gpsOn) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        if (mode != AMapLocationClientOption.AMapLocationMode.Device_Sensors
                && mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        if (providers.isEmpty()) {
            deliverLater(AMapLocation.failure(AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES,
                    "no location source switched on", gpsStatus));
            return;
        }
        Location last = null;
        for (String provider : providers) {
            try {
                if (mOption.isLocationCacheEnable()) {
                    Location known = mLocationManager.getLastKnownLocation(provider);
                    if (known != null && (last == null || known.getTime() > last.getTime())) {
                        last = known;
                    }
                }
                mLocationManager.requestLocationUpdates(provider, mOption.getInterval(), 0, mPlatformListener,
                        Looper.getMainLooper());
            } catch (SecurityException e) {
                deliverLater(AMapLocation.failure(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION,
                        "no location permission", gpsStatus));
                return;
            }
        }
        if (last != null) {
            AMapLocation cached = new AMapLocation(last);
            cached.setGpsStatus(gpsStatus);
            deliverLater(cached);
        }
    }

    /** What startLocation finds itself reaches the listener later, as the platform's fixes do, unless stopped by then. */
    private void deliverLater(AMapLocation location) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mStarted) {
                deliver(location);
            }
        });
    }

    private void deliver(AMapLocation location) {
        if (mOption.isOnceLocation()) {
            stopLocation();
        }
        if (mListener != null) {
            mListener.onLocationChanged(location);
        }
    }

    public void stopLocation() {
        mStarted = false;
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(mPlatformListener);
        }
    }

    public void onDestroy() {
        stopLocation();
        mListener = null;
    }
}
