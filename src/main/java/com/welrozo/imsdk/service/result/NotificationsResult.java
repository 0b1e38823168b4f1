package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.BizGroup;
import com.welrozo.imsdk.types.BizTemplate;
import com.welrozo.imsdk.types.BizType;
import com.welrozo.imsdk.types.EventTemplate;

import java.util.ArrayList;

/**
 * @brief 通知结果
 */
public final class NotificationsResult extends BaseResult {
	/**
	 * @pubic getBizGroups(获取通知组集合)
	 * @return 返回值 ArrayList<BizGroup>(通知组集合)
	 */
	public ArrayList<BizGroup> getBizGroups() {
		return bizGroups;
	}
	/**
	 * @pubic getBizTypes(获取通知类型集合)
	 * @return 返回值 ArrayList<BizType>(通知类型集合)
	 */
	public ArrayList<BizType> getBizTypes() {
		return bizTypes;
	}
	/**
	 * @pubic getEventTemplates(获取通知模板集合)
	 * @return 返回值 ArrayList<EventTemplate>(通知模板集合)
	 */
	public ArrayList<EventTemplate> getEventTemplates() {
		return eventTemplates;
	}
	/**
	 * @pubic getBizTemplates(获取生效通知类型集合)
	 * @return 返回值 ArrayList<BizTemplate>(生效通知类型集合)
	 */
	public ArrayList<BizTemplate> getBizTemplates() {
		return bizTemplates;
	}
	/**
	 * @pubic setBizGroups(设置通知组集合)
	 * @param bizGroups
	 *            [in] ArrayList<BizGroup>(通知组集合)
	 */
	public void setBizGroups(ArrayList<BizGroup> bizGroups) {
		this.bizGroups = bizGroups;
	}
	/**
	 * @pubic setBizTypes(设置通知类型集合)
	 * @param bizTypes
	 *            [in] ArrayList<BizType>(通知类型集合)
	 */
	public void setBizTypes(ArrayList<BizType> bizTypes) {
		this.bizTypes = bizTypes;
	}
	/**
	 * @pubic setEventTemplates(设置通知模板集合)
	 * @param eventTemplates
	 *            [in] ArrayList<EventTemplate>(通知模板集合)
	 */
	public void setEventTemplates(ArrayList<EventTemplate> eventTemplates) {
		this.eventTemplates = eventTemplates;
	}
	/**
	 * @pubic setBizTemplates(设置生效通知类型集合)
	 * @param bizTemplates
	 *            [in] ArrayList<BizTemplate>(生效通知类型集合)
	 */
	public void setBizTemplates(ArrayList<BizTemplate> bizTemplates) {
		this.bizTemplates = bizTemplates;
	}
	/**
	 * All four lists start null and are stored by reference; each is set on its own, so a caller
	 * may find some set and others still null.
	 */
	private ArrayList<BizGroup> bizGroups;
	private ArrayList<BizType> bizTypes;
	private ArrayList<EventTemplate> eventTemplates;
	/**
	 * The value of bizTemplates is independent of bizTypes; setting one never changes the other.
	 */
	private ArrayList<BizTemplate> bizTemplates;
}
