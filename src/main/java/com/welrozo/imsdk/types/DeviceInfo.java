package com.welrozo.imsdk.types;

/**
 * 设备信息类。
 */
public final class DeviceInfo {
	/**
	 * Every String field starts as an empty string rather than null, so a freshly built instance
	 * can be read without null checks; the setters store whatever they are given, null included.
	 */
	private String deviceId = "";
	private String deviceName = "";
	/**
	 * Unknown is the default until a real type is set, so an unset instance never has a null type.
	 */
	private DeviceType deviceType = DeviceType.Unknown;
	private String deviceAlias = "";
	private String deviceVendor = "";
	private String deviceModel = "";
	/**
	 * Held as plain text; no format or address family is checked here.
	 */
	private String ipaddress = "";
	private String version = "";

	/**
	 * 获取设备ID。
	 *
	 * @return 设备ID
	 */
	public String getDeviceId() {
		return deviceId;
	}
	/**
	 * 获取设备名称。
	 *
	 * @return 设备名称
	 */
	public String getDeviceName() {
		return deviceName;
	}
	/**
	 * 获取设备类型。
	 *
	 * @return 设备类型
	 */
	public DeviceType getDeviceType() {
		return deviceType;
	}
	/**
	 * 获取设备别名。
	 *
	 * @return 设备别名
	 */
	public String getDeviceAlias() {
		return deviceAlias;
	}
	/**
	 * 获取设备厂商。
	 *
	 * @return 设备厂商
	 */
	public String getDeviceVendor() {
		return deviceVendor;
	}
	/**
	 * 获取设备型号。
	 *
	 * @return 设备型号
	 */
	public String getDeviceModel() {
		return deviceModel;
	}
	/**
	 * 获取ip地址。
	 *
	 * @return ip地址
	 */
	public String getIpaddress() {
		return ipaddress;
	}
	/**
	 * 获取版本号。
	 *
	 * @return 版本号
	 */
	public String getVersion() {
		return version;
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
	 * 设置设备名称。
	 *
	 * @param deviceName 设备名称
	 */
	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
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
	 * 设置设备别名。
	 *
	 * @param deviceAlias 设备别名
	 */
	public void setDeviceAlias(String deviceAlias) {
		this.deviceAlias = deviceAlias;
	}
	/**
	 * 设置设备厂商。
	 *
	 * @param deviceVendor 设备厂商
	 */
	public void setDeviceVendor(String deviceVendor) {
		this.deviceVendor = deviceVendor;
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
	 * 设置IP地址。
	 *
	 * @param ipaddress IP地址
	 */
	public void setIpaddress(String ipaddress) {
		this.ipaddress = ipaddress;
	}
	/**
	 * 设置版本号。
	 *
	 * @param version 版本号
	 */
	public void setVersion(String version) {
		this.version = version;
	}
}
