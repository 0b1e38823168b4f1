package com.welrozo.im.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.amap.api.maps.model.LatLng;
import com.welrozo.im.UCSChatApplication;

/**
 * 调起第三方地图导航 (百度、高德、腾讯)
 */
public class MapUtil {

    static final String PACKAGE_BAIDU_MAP = "com.baidu.BaiduMap";
    static final String PACKAGE_GAODE_MAP = "com.autonavi.minimap";
    static final String PACKAGE_TENCENT_MAP = "com.tencent.map";

    public static boolean isBaiduMapInstalled() {
        return isInstalled(PACKAGE_BAIDU_MAP);
    }

    public static boolean isGdMapInstalled() {
        return isInstalled(PACKAGE_GAODE_MAP);
    }

    public static boolean isTencentMapInstalled() {
        return isInstalled(PACKAGE_TENCENT_MAP);
    }

    private static boolean isInstalled(String packageName) {
        try {
            UCSChatApplication.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 高德(GCJ-02)坐标转百度(BD-09)坐标
     */
    public static LatLng GCJ02ToBD09(LatLng point) {
        double x = point.longitude;
        double y = point.latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
        return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }

    /** A start point of 0,0 means "from here". */
    public static void openBaiDuNavi(Context context, double slat, double slon, String sname, double dlat, double dlon, String dname) {
        StringBuilder uri = new StringBuilder("baidumap://map/direction?mode=driving");
        if (slat != 0 || slon != 0) {
            uri.append("&origin=latlng:").append(slat).append(",").append(slon).append("|name:").append(Uri.encode(sname));
        }
        uri.append("&destination=latlng:").append(dlat).append(",").append(dlon).append("|name:").append(Uri.encode(dname));
        start(context, uri.toString());
    }

    public static void openGaoDeNavi(Context context, double slat, double slon, String sname, double dlat, double dlon, String dname) {
        StringBuilder uri = new StringBuilder("amapuri://route/plan/?sourceApplication=").append(Uri.encode(context.getPackageName()));
        if (slat != 0 || slon != 0) {
            uri.append("&slat=").append(slat).append("&slon=").append(slon).append("&sname=").append(Uri.encode(sname));
        }
        uri.append("&dlat=").append(dlat).append("&dlon=").append(dlon).append("&dname=").append(Uri.encode(dname)).append("&dev=0&t=0");
        start(context, uri.toString());
    }

    public static void openTencentMap(Context context, double slat, double slon, String sname, double dlat, double dlon, String dname) {
        StringBuilder uri = new StringBuilder("qqmap://map/routeplan?type=drive");
        if (slat != 0 || slon != 0) {
            uri.append("&from=").append(Uri.encode(sname)).append("&fromcoord=").append(slat).append(",").append(slon);
        }
        uri.append("&to=").append(Uri.encode(dname)).append("&tocoord=").append(dlat).append(",").append(dlon);
        start(context, uri.toString());
    }

    private static void start(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
