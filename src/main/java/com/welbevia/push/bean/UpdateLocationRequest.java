package com.welbevia.push.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * 查询推送点和上报位置的请求体
 */
public class UpdateLocationRequest implements Serializable {

	private Double lat;
	private Double lng;
	private String userNumber;
	private String token;
	/**
	 * 1: GPS, 0: 蓝牙
	 */
	private Integer pushType;
	private String uuid;
	private String major;
	private String minor;
	private List<BluetoothReading> btList;

	public Double getLat() {
		return lat;
	}

	public void setLat(Double lat) {
		this.lat = lat;
	}

	public Double getLng() {
		return lng;
	}

	public void setLng(Double lng) {
		this.lng = lng;
	}

	public String getUserNumber() {
		return userNumber;
	}

	public void setUserNumber(String userNumber) {
		this.userNumber = userNumber;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setPushType(Integer pushType) {
		this.pushType = pushType;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public void setMajor(String major) {
		this.major = major;
	}

	public void setMinor(String minor) {
		this.minor = minor;
	}

	public void setBtList(List<BluetoothReading> btList) {
		this.btList = btList;
	}

	/**
	 * 请求体的JSON, 没有值的字段不输出
	 */
	public String getJson() {
		return new Gson().toJson(this);
	}
}
