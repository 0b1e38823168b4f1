package com.welrozo.imsdk.types;

/**
 * 公司用户信息。
 */
public final class EnterUserInfo {
	/**
	 * Defaults are staff identity and normal state, so an unset user looks like an active ordinary
	 * employee.
	 */
	private int enterId = 0;
	/**
	 * Documented as user ID, but stored as an int named userNumber.
	 */
	private int userNumber = 0;
	private String realName = "";
	/**
	 * This gives the staff default that the getter's comment describes.
	 */
	private BuddyIdentity identity = BuddyIdentity.BUDDY_IDENTITY_STAFF;
	private String staffid = "";
	private String officePhone = "";
	private String officePhoneExt = "";
	private String fax = "";
	private String email = "";
	private String mobile = "";
	/**
	 * Non-null default state; the setter may still store null.
	 */
	private UserState state = UserState.USER_STATE_NORMAL;
	private String extend = "";

	/**
	 * 获取enter ID。
	 * 
	 * @return enter ID
	 */
	public int getEnterId() {
		return enterId;
	}

	/**
	 * 获取user ID。
	 * 
	 * @return user ID
	 */
	public int getUserNumber() {
		return userNumber;
	}

	/**
	 * 获取用户真实姓名。
	 * 
	 * @return 用户真实姓名
	 */
	public String getRealName() {
		return realName;
	}

	/**
	 * 获取用户身份。
	 * <p>
	 * 新创建的用户默认为普通员工身份。
	 * 
	 * @return 用户身份
	 */
	public BuddyIdentity getIdentity() {
		return identity;
	}

	/**
	 * 获取员工编号。
	 * 
	 * @return 员工编号
	 */
	public String getStaffid() {
		return staffid;
	}

	/**
	 * 获取用户的办公电话。
	 * 
	 * @return 办公电话
	 */
	public String getOfficePhone() {
		return officePhone;
	}

	/**
	 * 获取用户的办公电话分机。
	 * 
	 * @return 办公电话分机
	 */
	public String getOfficePhoneExt() {
		return officePhoneExt;
	}

	/**
	 * 获取用户的传真。
	 * 
	 * @return 传真
	 */
	public String getFax() {
		return fax;
	}

	/**
	 * 获取用户电子邮件。
	 * 
	 * @return 电子邮件
	 */
	public String getEmail() {
		return email;
	}

	/**
	 * 获取用户手机号码。
	 * 
	 * @return 手机号码
	 */
	public String getMobile() {
		return mobile;
	}

	/**
	 * 获取用户在企业中的状态。
	 * 
	 * @return 用户在企业中的状态
	 */
	public UserState getState() {
		return state;
	}

	/**
	 * 获取预留字段。
	 * 
	 * @return 预留字段
	 */
	public String getExtend() {
		return extend;
	}

	/**
	 * 设置enter ID。
	 *
	 * @param enterId enter ID
	 */
	public void setEnterId(int enterId) {
		this.enterId = enterId;
	}

	/**
	 * 设置user ID。
	 *
	 * @param userNumber user ID
	 */
	public void setUserNumber(int userNumber) {
		this.userNumber = userNumber;
	}

	/**
	 * 设置用户真实姓名。
	 *
	 * @param realName 用户真实姓名
	 */
	public void setRealName(String realName) {
		this.realName = realName;
	}

	/**
	 * 设置用户身份。
	 *
	 * @param identity 用户身份
	 */
	public void setIdentity(BuddyIdentity identity) {
		this.identity = identity;
	}

	/**
	 * 设置员工编号。
	 *
	 * @param staffid 员工编号
	 */
	public void setStaffid(String staffid) {
		this.staffid = staffid;
	}

	/**
	 * 设置用户的办公电话。
	 *
	 * @param officePhone 办公电话
	 */
	public void setOfficePhone(String officePhone) {
		this.officePhone = officePhone;
	}

	/**
	 * 设置用户的办公电话分机。
	 *
	 * @param officePhoneExt 办公电话分机
	 */
	public void setOfficePhoneExt(String officePhoneExt) {
		this.officePhoneExt = officePhoneExt;
	}

	/**
	 * 设置用户的传真。
	 *
	 * @param fax 传真
	 */
	public void setFax(String fax) {
		this.fax = fax;
	}

	/**
	 * 设置用户电子邮件。
	 *
	 * @param email 电子邮件
	 */
	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * 设置用户手机号码。
	 *
	 * @param mobile 手机号码
	 */
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	/**
	 * 设置用户在企业中的状态
	 *
	 * @param state 用户在企业中的状态
	 */
	public void setState(UserState state) {
		this.state = state;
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
