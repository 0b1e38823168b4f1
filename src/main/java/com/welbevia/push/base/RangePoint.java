package com.welbevia.push.base;

import com.welbevia.push.util.GeoUtil;

import java.util.List;

/**
 * 推送点查询的结果: 每个推送点有位置和推送半径(GPS), 或信标的uuid/major/minor和触发信号强度(蓝牙)
 */
public class RangePoint {

	private int code;
	private String msg;
	private List<DataBean> data;

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public List<DataBean> getData() {
		return data;
	}

	/**
	 * 查询成功, 且位置落在某个推送点的推送半径内
	 */
	public boolean canUpload(double lng, double lat) {
		if (code != 200 || data == null) {
			return false;
		}
		for (DataBean point : data) {
			if (point.getLat() == null || point.getLng() == null) {
				continue;
			}
			if (GeoUtil.calculateDistance(lng, lat, point.getLng(), point.getLat()) <= point.getRadius()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public String toString() {
		return "RangePoint{code=" + code + ", msg=" + msg + ", data=" + (data == null ? null : data.size()) + "}";
	}

	public static class DataBean {

		private Double lat;
		private Double lng;
		/**
		 * 推送半径(米)
		 */
		private double radius;
		private String uuid;
		private String major;
		private String minor;
		private int triggerRssi;

		public Double getLat() {
			return lat;
		}

		public Double getLng() {
			return lng;
		}

		public double getRadius() {
			return radius;
		}

		public String getUuid() {
			return uuid;
		}

		public String getMajor() {
			return major;
		}

		public String getMinor() {
			return minor;
		}

		public int getTriggerRssi() {
			return triggerRssi;
		}
	}
}
