// Stand-in for the AMap location SDK (com.amap.api.location, not served; a location device): the state of the
// GPS when a fix was asked for.
package com.amap.api.location;

public class AMapLocationQualityReport {

    public static final int GPS_STATUS_OK = 0;
    public static final int GPS_STATUS_NOGPSPROVIDER = 1;
    public static final int GPS_STATUS_OFF = 2;

    private int gpsStatus = GPS_STATUS_OK;

    void setGpsStatus(int gpsStatus) {
        this.gpsStatus = gpsStatus;
    }

    public int getGPSStatus() {
        return gpsStatus;
    }
}
