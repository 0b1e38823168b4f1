package com.welrozo.imsdk.types;

/**
 * 设备状态类。
 */
public final class DeviceStatus {
	/**
	 * Defaults describe an offline device of unknown type until the fields are filled in.
	 */
	private DeviceType deviceType = DeviceType.Unknown;
	private IMStatus status = IMStatus.Offline;
	private String deviceId = "";
	private String ipAddr = "";
	private String deviceModel = "";
	/**
	 * Login time is an int with 0 as the default, so 0 reads as "not set"; the unit is not fixed
	 * by this class.
	 */
	private int loginTime = 0;

	/**
	 * 设备类型。
	 *
	 * @return 设备类型
	 */
	public DeviceType getDeviceType() {
		return deviceType;
	}

	/**
	 * 设备状态。
	 *
	 * @return 设备状态
	 */
	public IMStatus getStatus() {
		return status;
	}

	/**
	 * 设备ID。
	 *
	 * @return 设备ID
	 */
	public String getDeviceId() {
		return deviceId;
	}

	/**
	 * 设备IP地址。
	 *
	 * @return 设备IP地址
	 */
	public String getIpAddr() {
		return ipAddr;
	}

	/**
	 * 设备型号
	 *
	 * @return 设备型号
	 */
	public String getDeviceModel() {
		return deviceModel;
	}

	/**
	 * 登录时间
	 *
	 * @return 登录时间
	 */
	public int getLoginTime() {
		return loginTime;
	}

	/**
	 * 设置设备类型。
	 *
	 * @param deviceType 设备类型
	 */
	public void setDeviceType(DeviceType deviceType) {
		this.deviceType = deviceType;
	}

	/**
	 * 设置设备状态。
	 *
	 * @param status 设备状态
	 */
	public void setStatus(IMStatus status) {
		this.status = status;
	}

	/**
	 * 设置设备ID。
	 *
	 * @param deviceId 设备ID
	 */
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	/**
	 * 设置设备IP地址。
	 *
	 * @param ipAddr 设备IP地址
	 */
	public void setIpAddr(String ipAddr) {
		this.ipAddr = ipAddr;
	}

	/**
	 * 设置设备型号。
	 *
	 * @param deviceModel 设备型号
	 */
	public void setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
	}

	/**
	 * 设置登录时间。
	 *
	 * @param loginTime 登录时间
	 */
	public void setLoginTime(int loginTime) {
		this.loginTime = loginTime;
	}

}
