/*
 * Mutable record of one job duty: a numeric id, a name and a permission weight, each starting at 0
 * or empty.
 */
package com.welrozo.imsdk.types;

public final class IndustryDuty {
	private int dutyId = 0; // 职务ID
	private String name = ""; // 职务名称
	private int powerWeigth = 0; // 权限

	public int getDutyId() {
		return dutyId;
	}

	public String getName() {
		return name;
	}

	public int getPowerWeigth() {
		return powerWeigth;
	}

	public void setDutyId(int dutyId) {
		this.dutyId = dutyId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPowerWeigth(int powerWeigth) {
		this.powerWeigth = powerWeigth;
	}
}
