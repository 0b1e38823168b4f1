package com.welrozo.imsdk.types;

/**
 * 好友分组。
 */
public final class FriendGroup {
	private int groupId = 0;
	private String groupName = "";
	/**
	 * The member count is stored as given and is not checked against the actual members.
	 */
	private int userNumber = 0;
	/**
	 * The sort number orders groups in a list; it defaults to 0 and duplicates are not prevented
	 * here.
	 */
	private int sortNo = 0;
	/**
	 * New groups default to the custom type.
	 */
	private FriendType type = FriendType.FRIEND_TYPE_CUSTOM;
	private String extend = "";
	/**
	 * 获取分组id。
	 * 
	 * @return 分组id
	 */
	public int getGroupId() {
		return groupId;
	}
	/**
	 * 获取分组名称。
	 * 
	 * @return 分组名
	 */
	public String getGroupName() {
		return groupName;
	}
	/**
	 * 获取该分组的成员数。
	 * 
	 * @return 分组成员数
	 */
	public int getUserNumber() {
		return userNumber;
	}
	/**
	 * 获取在列表中显示时该组的排列序号。
	 * 
	 * @return 在列表中显示时该组的排列序号
	 */
	public int getSortNo() {
		return sortNo;
	}
	/**
	 * 分组的类型。
	 * 
	 * @return 分组的类型
	 */
	public FriendType getType() {
		return type;
	}
	/**
	 * 获取扩展字段。
	 * 
	 * @return 扩展字段
	 */
	public String getExtend() {
		return extend;
	}
	/**
	 * 设置分组id。
	 *
	 * @param groupId 分组id
	 */
	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}
	/**
	 * 设置分组名称。
	 *
	 * @param groupName 分组名称
	 */
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	/**
	 * 设置该分组的成员数。
	 *
	 * @param userNumber 该分组的成员数
	 */
	public void setUserNumber(int userNumber) {
		this.userNumber = userNumber;
	}
	/**
	 * 设置sortNo。
	 *
	 * @param sortNo sortNo
	 */
	public void setSortNo(int sortNo) {
		this.sortNo = sortNo;
	}
	/**
	 * 设置类型。
	 *
	 * @param type 类型
	 */
	public void setType(FriendType type) {
		this.type = type;
	}
	/**
	 * 设置扩展字段。
	 *
	 * @param extend 扩展字段
	 */
	public void setExtend(String extend) {
		this.extend = extend;
	}
}
