// Stand-in for the AMap location SDK (com.amap.api.location, not served; a location device): one fix, or the
// reason there is none (error code 12: no location permission, 13: no location source switched on). The
// stand-in gives the platform's position; it looks up no address, so the address fields stay empty.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    public static final int LOCATION_SUCCESS = 0;
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    public static final int ERROR_CODE_FAILURE_NOENOUGHSATELLITES = 13;

    public static final int LOCATION_TYPE_GPS = 1;
    public static final int LOCATION_TYPE_CELL = 6;

    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";
    private String locationDetail = "";
    private int locationType;
    private int satellites;
    private String country;
    private String province;
    private String city;
    private String cityCode;
    private String district;
    private String adCode;
    private String address;
    private String description;
    private String poiName;
    private final AMapLocationQualityReport qualityReport = new AMapLocationQualityReport();

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
        locationType = android.location.LocationManager.GPS_PROVIDER.equals(location.getProvider())
                ? LOCATION_TYPE_GPS : LOCATION_TYPE_CELL;
        if (location.getExtras() != null) {
            satellites = location.getExtras().getInt("satellites", 0);
        }
    }

    static AMapLocation failure(int errorCode, String errorInfo, int gpsStatus) {
        AMapLocation location = new AMapLocation("lbs");
        location.errorCode = errorCode;
        location.errorInfo = errorInfo;
        location.locationDetail = errorInfo;
        location.qualityReport.setGpsStatus(gpsStatus);
        return location;
    }

    void setGpsStatus(int gpsStatus) {
        qualityReport.setGpsStatus(gpsStatus);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    public int getLocationType() {
        return locationType;
    }

    public int getSatellites() {
        return satellites;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAddress() {
        return address;
    }

    public String getDescription() {
        return description;
    }

    public String getPoiName() {
        return poiName;
    }

    public AMapLocationQualityReport getLocationQualityReport() {
        return qualityReport;
    }
}
