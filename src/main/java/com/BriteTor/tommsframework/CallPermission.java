/*
 * Holds one call permission request, pairing the requesting user's id with a numeric permission
 * type that it maps to a localized description.
 */
package com.BriteTor.tommsframework;

public class CallPermission {
	public long userId = 0;
	public long permissionType = 0;

	public CallPermission(long userId, long permissionType) {
		this.userId = userId;
		this.permissionType = permissionType;
	}

	/**
	 * Types 0, 1, 2 and 4 map to strings; any other value, including 3, returns an empty string.
	 */
	public String getTypeDescription() {
		if (this.permissionType == 0) {
			return AppManager.getInstance().getString(
					R.string.ids_permission_0001);
		} else if (this.permissionType == 1) {
			return AppManager.getInstance().getString(
					R.string.ids_permission_0002);
		} else if (this.permissionType == 2) {
			return AppManager.getInstance().getString(
					R.string.ids_permission_0003);
		} else if (this.permissionType == 4) {
			return AppManager.getInstance().getString(
					R.string.ids_permission_0004);
		}

		return "";
	}
}
