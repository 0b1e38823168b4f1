/*
 * Describes one group as the current user sees it: its identity and display text, the user's
 * nickname, avatar, department and enterprise within it, and int flags for verification,
 * invitations, history visibility, muting and notifications. It is a mutable bean in which each
 * getter returns its field and each setter overwrites it without validation. Strings start empty
 * and counts start at 0. Six flag fields start at -1, so an unwritten flag can be told apart from
 * an explicit 0 or 1.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.response.group;

import com.welrozo.im.sdk.communication.course.bean.contacts.type.UCSGroupType;

/**
 * 群基础信息
 */
public class UCSGroupInfo {
    /**
     * 群是否存在
     */
    private boolean groupExist = true;
    /**群号*/
    private int groupNumber = 0;
    /**群名称*/
    private String name = "";
    /**用户数量*/
    private int userNumber = 0;
    /**群昵称*/
    private String nickName = "";
    /**用户头像*/
    private String userAvatar = "";
    /**群头像*/
    private String avatar = "";
    /**群简介*/
    private String synopsis = "";
    /**群公告*/
    private String bulletin = "";
    /**群序号*/
    private int numbers = 0;
    /**用户所在群的最大size*/
    private int groupSize = 0;
    /**用户所在群的部门id*/
    private String deptId = "";
    /**
     * 用户所在群的部门名称
     */
    private String deptName = "";
    /**扩展字段信息，以json形式展示*/
    private String extend = "";
    /**
     * 用户所在群的企业id
     */
    private int enterId = 0;
    /**
     * 群所属企业名称
     */
    private String enterName = "";
    /**
     * 表示是否需要身份验证，值0表示不需要，1表示需要,-1表示未设置
     */
    private int identityVerification = -1;
    /**
     * 表示是否开放邀请状态，值0表示禁止，1表示开放,-1表示未设置
     */
    private int openInvitation = -1;
    /**
     * 表示是否允许新人查看历史消息，值0表示允许，1表示禁止,-1表示未设置，新人不能看到入群前的聊天记录
     */
    private int showRecord = -1;
    /**
     * 群的属性
     */
    private int attribute = -1;
    /**群分类标签*/
    private int groupType = UCSGroupType.GROUP_TYPE_NULL;
    /**
     * 表示群的状态（0表示正常，1表示群不存在，4表示群被禁用）
     */
    private int groupState = 0;
    /**
     * 是否允许普通成员邀请好友，1表示允许，0表示不允许
     */
    private int memberInvitationFlag = -1;
    /**
     * 是否开启全部禁言 0表示未开启， 1表示开启
     */
    private int allForbitTalk = -1;

    /*群消息接收免打扰，仅群组有效 0、允许提醒 1、屏蔽新消息 默认为1*/
    /** @hide */
    private int reminder = 1;
    /*提醒策略 0、提醒声音（有消息、正在输入） 1、提醒震动（有消息、正在输入） 2、提醒声音、震动（有消息、正在输入） 默认为1*/
    /** @hide */
    private int reminderStrategy = 1;

    /**
     *
     * @return 获取群是否存在，true-存在，false-查询时已解散
     */
    public boolean isGroupExist() { return groupExist; }

    /**
     * 设置群存在
     * @param groupExist
     */
    public void setGroupExist(boolean groupExist) { this.groupExist = groupExist; }

    public int getGroupNumber() {
        // Starts at 0 and is kept apart from the numbers field behind getNumbers; this class never
        // syncs the two.
        return groupNumber;
    }

    public void setGroupNumber(int groupNumber) {
        this.groupNumber = groupNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getUserNumber() {
        // userNumber and groupSize are independent fields; nothing here keeps userNumber at or
        // below groupSize.
        return userNumber;
    }

    public void setUserNumber(int userNumber) {
        this.userNumber = userNumber;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public String getBulletin() {
        return bulletin;
    }

    public void setBulletin(String bulletin) {
        this.bulletin = bulletin;
    }

    public int getNumbers() {
        return numbers;
    }

    public void setNumbers(int numbers) {
        this.numbers = numbers;
    }

    public int getGroupSize() {
        return groupSize;
    }

    public void setGroupSize(int groupSize) {
        this.groupSize = groupSize;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public int getEnterId() {
        return enterId;
    }

    public void setEnterId(int enterId) {
        this.enterId = enterId;
    }

    public int getIdentityVerification() {
        // Returns -1 until a setter writes 0 or 1; any other int passed to setIdentityVerification
        // is stored unchanged.
        return identityVerification;
    }

    public void setIdentityVerification(int identityVerification) {
        this.identityVerification = identityVerification;
    }

    public int getOpenInvitation() {
        // Here 0 means forbidden, 1 means open and -1 means unset, which differs from
        // openInvitation in UCSUserEntersAndDeptsInfo, where 0 means not set and 2 means
        // forbidden.
        return openInvitation;
    }

    public void setOpenInvitation(int openInvitation) {
        this.openInvitation = openInvitation;
    }

    public int getShowRecord() {
        // The sense is the reverse of the other flags: 1 blocks newcomers from earlier history and
        // 0 allows it, while -1 remains the unset value.
        return showRecord;
    }

    public void setShowRecord(int showRecord) {
        this.showRecord = showRecord;
    }

    public int getAttribute() {
        // Starts at -1; no values are listed for this field, and the class passes whatever int it
        // holds straight through.
        return attribute;
    }

    public void setAttribute(int attribute) {
        this.attribute = attribute;
    }

    public int getGroupType() {
        // Defaults to UCSGroupType.GROUP_TYPE_NULL, whereas UCSGroupMember defaults its groupType
        // to GROUP_TYPE_NORMAL, so the two beans start with different group labels.
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public int getGroupState() {
        // groupState and the groupExist boolean read by isGroupExist are separate fields with
        // separate setters. Setting groupState to 1 does not flip groupExist to false, nor the
        // other way round.
        return groupState;
    }

    public void setGroupState(int groupState) {
        this.groupState = groupState;
    }

    public int getMemberInvitationFlag() {
        return memberInvitationFlag;
    }

    public void setMemberInvitationFlag(int memberInvitationFlag) {
        this.memberInvitationFlag = memberInvitationFlag;
    }

    public int getAllForbitTalk() {
        // Here 0 means not muted and -1 means never set, so a muting check should compare with 1
        // rather than test for non-zero.
        return allForbitTalk;
    }

    public void setAllForbitTalk(int allForbitTalk) {
        this.allForbitTalk = allForbitTalk;
    }

    public int getReminder() {
        // Starts at 1, which the field's note lists as blocking new messages; the field is marked
        // @hide.
        return reminder;
    }

    public void setReminder(int reminder) {
        this.reminder = reminder;
    }

    public int getReminderStrategy() {
        // Starts at 1, the vibrate choice in the field's note; the note lists 0 to 2, but
        // setReminderStrategy does not check the range.
        return reminderStrategy;
    }

    public void setReminderStrategy(int reminderStrategy) {
        this.reminderStrategy = reminderStrategy;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getEnterName() {
        return enterName;
    }

    public void setEnterName(String enterName) {
        this.enterName = enterName;
    }
}
