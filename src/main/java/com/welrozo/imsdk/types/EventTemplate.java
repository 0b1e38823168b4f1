package com.welrozo.imsdk.types;

/**
 * 事件模板类。
 */
public final class EventTemplate {
	private String bizTypeCode = "";
	private String eventName = "";
	private String eventCode = "";
	private String contentFormat = "";
	/**
	 * actionType, count, feedbackFlag and version are shorts, so values above 32767 do not fit;
	 * all default to 0.
	 */
	private short actionType = 0;
	/**
	 * The default reminder is REMINDER_NO, so an unset template carries no reminder.
	 */
	private Reminder reminder = Reminder.REMINDER_NO;
	private short count = 0;
	private String actionUrl = "";
	private String notifyScopeDesc = "";
	/**
	 * A short used as a flag; no value range is enforced here.
	 */
	private short feedbackFlag = 0;
	private short version = 0;
	private String remark = "";

	/**
	 * 该模板所属业务类型
	 *
	 * @return 业务类型
	 */
	public String getBizTypeCode() {
		return bizTypeCode;
	}

	/**
	 * 事件的名称
	 *
	 * @return 事件名称
	 */
	public String getEventName() {
		return eventName;
	}

	/**
	 * 事件的编码
	 *
	 * @return 事件编码
	 */
	public String getEventCode() {
		return eventCode;
	}

	/**
	 * 事件内容的模板格式
	 *
	 * @return 事件内容模板格式
	 */
	public String getContentFormat() {
		return contentFormat;
	}

	/**
	 * 事件的动作类型
	 *
	 * @return 事件动作类型
	 */
	public short getActionType() {
		return actionType;
	}

	/**
	 * 事件的提醒方式
	 *
	 * @return 事件提醒方式
	 */
	public Reminder getReminder() {
		return reminder;
	}

	/**
	 * 事件提醒次数
	 *
	 * @return 事件提醒次数
	 */
	public short getCount() {
		return count;
	}

	/**
	 * 事件反馈提供 url
	 *
	 * @return 事件反馈提供 Url
	 */
	public String getActionUrl() {
		return actionUrl;
	}

	/**
	 * 信息投放范围描述
	 *
	 * @return 信息投放范围描述
	 */
	public String getNotifyScopeDesc() {
		return notifyScopeDesc;
	}

	/**
	 * 是否需要反馈
	 *
	 * @return 是否需要反馈
	 */
	public short getFeedbackFlag() {
		return feedbackFlag;
	}

	/**
	 * 模板版本号
	 *
	 * @return 模板版本号
	 */
	public short getVersion() {
		return version;
	}

	/**
	 * 备注
	 *
	 * @return 备注
	 */
	public String getRemark() {
		return remark;
	}

	/**
	 * 设置该模板所属业务类型
	 *
	 * @param bizTypeCode 业务类型
	 */
	public void setBizTypeCode(String bizTypeCode) {
		this.bizTypeCode = bizTypeCode;
	}

	/**
	 * 设置事件的名称
	 *
	 * @param eventName 事件名称
	 */
	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

	/**
	 * 设置事件的编码
	 *
	 * @param eventCode 事件编码
	 */
	public void setEventCode(String eventCode) {
		this.eventCode = eventCode;
	}

	/**
	 * 设置事件内容的模板格式
	 *
	 * @param contentFormat 事件内容模板格式
	 */
	public void setContentFormat(String contentFormat) {
		this.contentFormat = contentFormat;
	}

	/**
	 * 设置事件的动作类型
	 *
	 * @param actionType 事件动作类型
	 */
	public void setActionType(short actionType) {
		this.actionType = actionType;
	}

	/**
	 * 设置事件的提醒方式
	 *
	 * @param reminder 事件提醒方式
	 */
	public void setReminder(Reminder reminder) {
		this.reminder = reminder;
	}

	/**
	 * 设置事件提醒次数
	 *
	 * @param count 事件提醒次数
	 */
	public void setCount(short count) {
		this.count = count;
	}

	/**
	 * 设置事件反馈提供 url
	 *
	 * @param actionUrl 事件反馈提供 url
	 */
	public void setActionUrl(String actionUrl) {
		this.actionUrl = actionUrl;
	}

	/**
	 * 设置信息投放范围描述
	 *
	 * @param notifyScopeDesc 信息投放范围描述
	 */
	public void setNotifyScopeDesc(String notifyScopeDesc) {
		this.notifyScopeDesc = notifyScopeDesc;
	}

	/**
	 * 设置是否需要反馈
	 *
	 * @param feedbackFlag 是否需要反馈
	 */
	public void setFeedbackFlag(short feedbackFlag) {
		this.feedbackFlag = feedbackFlag;
	}

	/**
	 * 设置模板版本号
	 *
	 * @param version 模板版本号
	 */
	public void setVersion(short version) {
		this.version = version;
	}

	/**
	 * 设置备注
	 *
	 * @param remark 备注
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}
}
