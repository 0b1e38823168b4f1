package com.welbevia.push.util;

/**
 * 经纬度计算
 */
public class GeoUtil {

	/**
	 * 地球平均半径(米)
	 */
	private static final double EARTH_RADIUS = 6371000.0;

	private GeoUtil() {
	}

	/**
	 * 两点间的球面距离(米), 参数顺序为 经度1, 纬度1, 经度2, 纬度2
	 */
	public static double calculateDistance(double lng1, double lat1, double lng2, double lat2) {
		double radLat1 = Math.toRadians(lat1);
		double radLat2 = Math.toRadians(lat2);
		double dLat = radLat2 - radLat1;
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(radLat1) * Math.cos(radLat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * EARTH_RADIUS * Math.asin(Math.min(1.0, Math.sqrt(a)));
	}
}
