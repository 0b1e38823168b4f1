package com.welrozo.imsdk.types;

/**
 * 企业信息。
 */
public final class EnterInfo {
	/**
	 * Enum fields default to invitation enabled, information NULL and state normal, so an unset
	 * object is not all zeros.
	 */
	private int enterId = 0;
	private String sid = "";
	private String enterName = "";
	private String shortName = "";
	private int userNumber = 0;
	private String telephone = "";
	private String fax = "";
	private String address = "";
	private String postcode = "";
	private String website = "";
	private int industryId = 0;
	private String synopsis = "";
	/**
	 * The default is ENABLE, not the NULL member, so an unset object reads as if invitations were
	 * allowed.
	 */
	private EnterOpenInvitation openInvitation = EnterOpenInvitation.ENTER_OPEN_INVITATION_ENABLE;
	/**
	 * This default differs from openInvitation's: it uses the NULL member (-1), meaning not yet
	 * known.
	 */
	private EnterOpenInformation openInformation = EnterOpenInformation.ENTER_OPEN_INFORMATION_NULL;
	/**
	 * Normal is the default state, so an unpopulated object looks like an active enterprise.
	 */
	private EnterState state = EnterState.ENTER_STATE_NORMAL;
	/**
	 * Join time is an int with 0 as the default; the unit is not fixed by this class.
	 */
	private int joinTime = 0;
	/**
	 * Reserved field, empty by default; its content has no structure enforced here.
	 */
	private String extend = "";

	/**
	 * 获取企业Id。
	 *
	 * @return 企业Id
	 */
	public int getEnterId() {
		return enterId;
	}

	/**
	 * 获取企业SID。
	 *
	 * @return 企业SID
	 */
	public String getSid() {
		return sid;
	}

	/**
	 * 获取企业名称。
	 *
	 * @return 企业名称
	 */
	public String getEnterName() {
		return enterName;
	}

	/**
	 * 获取企业简称。
	 *
	 * @return 企业简称
	 */
	public String getShortName() {
		return shortName;
	}

	/**
	 * 获取企业的总用户数。
	 *
	 * @return 企业的总用户数
	 */
	public int getUserNumber() {
		return userNumber;
	}

	/**
	 * 获取企业总机号码。
	 *
	 * @return 企业总机号码
	 */
	public String getTelephone() {
		return telephone;
	}

	/**
	 * 获取企业传真。
	 *
	 * @return 企业传真
	 */
	public String getFax() {
		return fax;
	}

	/**
	 * 获取企业地址。
	 *
	 * @return 企业地址
	 */
	public String getAddress() {
		return address;
	}

	/**
	 * 获取企业邮编。
	 *
	 * @return 企业邮编
	 */
	public String getPostcode() {
		return postcode;
	}

	/**
	 * 获取企业网址。
	 *
	 * @return 企业网址
	 */
	public String getWebsite() {
		return website;
	}

	/**
	 * 获取企业行业ID。
	 *
	 * @return 企业行业ID
	 */
	public int getIndustryId() {
		return industryId;
	}

	/**
	 * 获取企业简介说明。
	 * <p>
	 * 该属性用于保存企业简介
	 *
	 * @return 企业简介说明
	 */
	public String getSynopsis() {
		return synopsis;
	}

	/**
	 * 获取企业成员邀请开放状态。
	 *
	 * @return 企业成员邀请开放状态
	 */
	public EnterOpenInvitation getOpenInvitation() {
		return openInvitation;
	}

	/**
	 * 获取企业通讯录的电话、传真、Email等基础信息的开放状态。
	 *
	 * @return 企业通讯录的电话、传真、Email等基础信息的开放状态
	 */
	public EnterOpenInformation getOpenInformation() {
		return openInformation;
	}

	/**
	 * 获取企业在UCS上的使用状态。
	 *
	 * @return 企业在UCS上的使用状态
	 */
	public EnterState getState() {
		return state;
	}

	/**
	 * 获取用户加入企业的时间。
	 *
	 * @return 用户加入企业的时间
	 */
	public int getJoinTime() {
		return joinTime;
	}

	/**
	 * 获取预留字段
	 *
	 * @return 预留字段
	 */
	public String getExtend() {
		return extend;
	}

	/**
	 * 设置企业Id
	 *
	 * @param enterId 企业Id
	 */
	public void setEnterId(int enterId) {
		this.enterId = enterId;
	}

	/**
	 * 设置企业SID
	 *
	 * @param sid 企业SID
	 */
	public void setSid(String sid) {
		this.sid = sid;
	}

	/**
	 * 设置企业名称
	 *
	 * @param enterName 企业名称
	 */
	public void setEnterName(String enterName) {
		this.enterName = enterName;
	}

	/**
	 * 设置企业简称
	 *
	 * @param shortName 企业简称
	 */
	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	/**
	 * 设置企业的总用户数
	 *
	 * @param userNumber 企业的总用户数
	 */
	public void setUserNumber(int userNumber) {
		this.userNumber = userNumber;
	}

	/**
	 * 设置企业总机号码
	 *
	 * @param telephone 企业总机号码
	 */
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	/**
	 * 设置企业传真
	 *
	 * @param fax 企业传真
	 */
	public void setFax(String fax) {
		this.fax = fax;
	}

	/**
	 * 设置企业地址
	 *
	 * @param address 企业地址
	 */
	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * 设置企业邮编
	 *
	 * @param postcode 企业邮编
	 */
	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}

	/**
	 * 设置企业网址
	 *
	 * @param website 企业网址
	 */
	public void setWebsite(String website) {
		this.website = website;
	}

	/**
	 * 设置企业行业ID
	 *
	 * @param industryId 企业行业ID
	 */
	public void setIndustryId(int industryId) {
		this.industryId = industryId;
	}

	/**
	 * 设置企业简介说明
	 *
	 * @param synopsis 企业简介说明
	 */
	public void setSynopsis(String synopsis) {
		this.synopsis = synopsis;
	}

	/**
	 * 设置企业成员邀请开放状态
	 *
	 * @param openInvitation 企业成员邀请开放状态
	 */
	public void setOpenInvitation(EnterOpenInvitation openInvitation) {
		this.openInvitation = openInvitation;
	}

	/**
	 * 设置企业通讯录的电话、传真、Email等基础信息的开放状态
	 *
	 * @param openInformation 企业通讯录的电话、传真、Email等基础信息的开放状态
	 */
	public void setOpenInformation(EnterOpenInformation openInformation) {
		this.openInformation = openInformation;
	}

	/**
	 * 设置企业在UCS上的使用状态
	 *
	 * @param state 企业在UCS上的使用状态
	 */
	public void setState(EnterState state) {
		this.state = state;
	}

	/**
	 * 设置用户加入企业的时间
	 *
	 * @param joinTime 用户加入企业的时间
	 */
	public void setJoinTime(int joinTime) {
		this.joinTime = joinTime;
	}

	/**
	 * 设置预留字段
	 *
	 * @param extend 预留字段
	 */
	public void setExtend(String extend) {
		this.extend = extend;
	}
}
