package com.welrozo.imsdk.types;

/**
 * 群组信息
 */
public final class GroupInfo {
    //群号
    private int groupNumber;
    //群名称
    private String name;
    //群主
    private int userNumber;
    //群成员在群组中的昵称
    private String nickName;
    //群成员在群组中的头像，默认使用账号头像，即昵称为空时可使用账号昵称
    private String userAvatar;
    //群头像
    private String avatar;
    //群介绍
    private String synopsis;
    //群公告
    private String bulletin;
    //群号码
    private int numbers;
    //群认证设置
    private GroupIdentityVerification identityVerification;
    //是否允许成员邀请加群，可选值：0-不允许，1-允许
    private GroupOpenInvitation openInvitation;
    //成员是否默认启用漫游，可选值：0-不启用，1-启用
    private GroupShowRecord showRecord;
    //群属性
    private GroupAttribute attribute;
    //群类型，后台可批量将私密群拆分为多个群
    private GroupType groupType;
    //成员数量，包括群主和管理员
    private int groupSize;
    //群组状态
    private GroupState groupState;
    //企业组织id
    private int enterId;
    //群组所属部门
    private String deptId;
    //加入群组被邀请人是否需要确认
    private GroupMemberInvitationFlag memberInvitationFlag;
    //全员禁言
    private GroupAllForbidTalk allForbitTalk;
    //消息推送提醒方式（收到新消息时，通过声音/震动方式提醒用户）
    private Reminder reminder;
    //接收推送消息方式。新消息推送提醒策略：1-像往常一样推送未读消息，2-推送未读消息；其中当reminder=1时有效
    private ReminderStrategy reminderStrategy;
    //扩展字段
    private String extend;

    /**
     * The enum fields start at their NULL (-1) constants, marking them as not yet filled.
     * groupState, reminder and reminderStrategy instead start at real values, so those three
     * cannot tell "unset" from a chosen setting.
     */
    public GroupInfo(){
        this.groupNumber = 0;
        this.name = "";
        this.userNumber = 0;
        this.nickName = "";
        this.userAvatar = "";
        this.avatar = "";
        this.synopsis = "";
        this.bulletin = "";
        this.numbers = 0;
        // These NULL constants mean "not parsed yet". A caller should not send them back as a
        // setting without choosing a real value first.
        this.identityVerification = GroupIdentityVerification.GROUP_IDENTITY_VERIFICATION_NULL;
        this.openInvitation = GroupOpenInvitation.GROUP_OPEN_INVITATION_NULL;
        this.showRecord = GroupShowRecord.GROUP_SHOW_RECORD_NULL;
        this.attribute = GroupAttribute.GROUP_ATTRIBUTE_NULL;
        this.groupType = GroupType.GROUP_TYPE_NULL;
        this.groupSize = 0;
        // The default is ENABLE, not GROUP_STATE_NULL, so an unfilled GroupInfo looks like a
        // usable group.
        this.groupState = GroupState.GROUP_STATE_ENABLE;
        this.enterId = 0;
        this.deptId = "";
        this.memberInvitationFlag = GroupMemberInvitationFlag.GROUP_MEMBER_INVITATION_FLAG_NULL;
        this.allForbitTalk = GroupAllForbidTalk.GROUP_ALL_FORBID_TALK_NULL;
        // The reminder starts as REMINDER_NO, and per the field comment the reminderStrategy below
        // only applies when reminder is 1, so the default strategy has no effect until reminder is
        // changed.
        this.reminder = Reminder.REMINDER_NO;
        // This default strategy is kept even though reminder starts off; changing reminder alone
        // turns this strategy on.
        this.reminderStrategy = ReminderStrategy.REMINDER_STRATEGY_FLASHING;
        this.extend = "";
    }

    /**
     * 群号
     * @return 群号
     */
    public int getGroupNumber(){
        return this.groupNumber;
    }

    /**
     * 群名称
     * @return 群名称
     */
    public String getName(){
        return this.name;
    }

    /**
     * 群主
     * @return 群主
     */
    public int getUserNumber(){
        // userNumber holds the group owner's account, while nickName and userAvatar describe the
        // member who read the group, so one GroupInfo mixes group-wide and per-member data.
        return this.userNumber;
    }

    /**
     * 群成员在群组中的昵称
     * @return 群成员在群组中的昵称
     */
    public String getNickName(){
        return this.nickName;
    }

    /**
     * 头像
     * @return 头像
     */
    public String getUserAvatar(){
        // Per the field comment, an empty value here means the member's account avatar should be
        // shown instead.
        return this.userAvatar;
    }

    /**
     * 群头像
     * @return 群头像
     */
    public String getAvatar(){
        return this.avatar;
    }

    /**
     * 群介绍
     * @return 群介绍
     */
    public String getSynopsis(){
        return this.synopsis;
    }

    /**
     * 群公告
     * @return 群公告
     */
    public String getBulletin(){
        return this.bulletin;
    }

    /**
     * 群号码
     * @return 群号码
     */
    public int getNumbers(){
        return this.numbers;
    }

    /**
     * 加群认证
     * @return 加群认证
     */
    public GroupIdentityVerification getIdentityVerification(){
        return this.identityVerification;
    }

    /**
     * 允许成员邀请状态
     * @return 允许成员邀请状态
     */
    public GroupOpenInvitation getOpenInvitation(){
        return this.openInvitation;
    }

    /**
     * 显示记录
     * @return 显示记录
     */
    public GroupShowRecord getShowRecord(){
        return this.showRecord;
    }

    /**
     * 群属性
     * @return 群属性
     */
    public GroupAttribute getAttribute(){
        return this.attribute;
    }

    /**
     * 群类型
     * @return 群类型
     */
    public GroupType getGroupType(){
        return this.groupType;
    }

    /**
     * 群组大小
     * @return 群组大小
     */
    public int getGroupSize(){
        // Per the field comment, groupSize counts the owner and the admins too, so it is not just
        // ordinary members.
        return this.groupSize;
    }

    /**
     * 群组状态
     * @return 群组状态
     */
    public GroupState getGroupState(){
        return this.groupState;
    }

    /**
     * 企业组织id
     * @return 企业组织id
     */
    public int getEnterId(){
        return this.enterId;
    }

    /**
     * 获取部门标识
     * @return 部门标识
     */
    public String getDeptId(){
        return this.deptId;
    }

    /**
     * 加入群组被邀请人是否需要确认
     * @return 邀请人是否需要确认
     */
    public GroupMemberInvitationFlag getMemberInvitationFlag(){
        return this.memberInvitationFlag;
    }

    /**
     * 获取全员禁言
     * @return 全员禁言
     */
    public GroupAllForbidTalk getAllForbitTalk(){
        // The name is spelled "Forbit" while the type is GroupAllForbidTalk; keep the accessor
        // names as they are for existing callers.
        return this.allForbitTalk;
    }

    /**
     * 消息推送提醒方式
     * @return 消息推送提醒方式
     */
    public Reminder getReminder(){
        return this.reminder;
    }

    /**
     * 新消息推送提醒策略
     * @return 新消息推送提醒策略
     */
    public ReminderStrategy getReminderStrategy(){
        return this.reminderStrategy;
    }

    /**
     * 获取群组扩展字段
     * @return 群组扩展字段
     */
    public String getExtend() {
        return extend;
    }

    /**
     * 设置群号
     * @param groupNumber 群号
     */
    public void setGroupNumber(int groupNumber){
        // Setters assign directly with no validation or null check, so null replaces the non-null
        // defaults set in the constructor.
        this.groupNumber = groupNumber;
    }


    /**
     * 设置群名称
     * @param name 群名称
     */
    public void setName(String name){
        this.name = name;
    }

    /**
     * 设置群主
     * @param userNumber 群主
     */
    public void setUserNumber(int userNumber){
        this.userNumber = userNumber;
    }

    /**
     * 设置群成员在群组中的昵称
     * @param nickName 群成员在群组中的昵称
     */
    public void setNickName(String nickName){
        this.nickName = nickName;
    }

    /**
     * 设置群成员在群组中的头像
     * @param userAvatar 群成员在群组中的头像
     */
    public void setUserAvatar(String userAvatar){
        this.userAvatar = userAvatar;
    }

    /**
     * 设置群头像
     * @param avatar 群头像
     */
    public void setAvatar(String avatar){
        this.avatar = avatar;
    }

    /**
     * 设置群介绍
     * @param synopsis 群介绍
     */
    public void setSynopsis(String synopsis){
        this.synopsis = synopsis;
    }

    /**
     * 设置群公告
     * @param bulletin 群公告
     */
    public void setBulletin(String bulletin){
        this.bulletin = bulletin;
    }

    /**
     * 设置群号码
     * @param numbers 群号码
     */
    public void setNumbers(int numbers){
        this.numbers = numbers;
    }

    /**
     * 设置加群认证
     * @param identityVerification 加群认证
     */
    public void setIdentityVerification(GroupIdentityVerification identityVerification){
        this.identityVerification = identityVerification;
    }

    /**
     * 设置允许成员邀请状态
     * @param openInvitation 允许成员邀请状态
     */
    public void setOpenInvitation(GroupOpenInvitation openInvitation){
        this.openInvitation = openInvitation;
    }

    /**
     * 显示聊天记录
     * @param showRecord 聊天记录
     */
    public void setShowRecord(GroupShowRecord showRecord){
        this.showRecord = showRecord;
    }

    /**
     * 群属性
     * @param attribute 群属性
     */
    public void setAttribute(GroupAttribute attribute){
        this.attribute = attribute;
    }

    /**
     * 群类型
     * @param groupType 群类型
     */
    public void setGroupType(GroupType groupType){
        this.groupType = groupType;
    }

    /**
     * 设置群组大小
     * @param groupSize 群组大小
     */
    public void setGroupSize(int groupSize){
        this.groupSize = groupSize;
    }

    /**
     * 设置群组状态
     * @param groupState 群组状态
     */
    public void setGroupState(GroupState groupState){
        this.groupState = groupState;
    }

    /**
     * 设置企业组织id
     * @param enterId 企业id
     */
    public void setEnterId(int enterId){
        this.enterId = enterId;
    }

    /**
     * 设置部门标识
     * @param deptId 部门标识
     */
    public void setDeptId(String deptId){
        this.deptId = deptId;
    }

    /**
     * 设置邀请人需要确认
     * @param memberInvitationFlag 邀请确认
     */
    public void setMemberInvitationFlag(GroupMemberInvitationFlag memberInvitationFlag){
        this.memberInvitationFlag = memberInvitationFlag;
    }

    /**
     * 设置全员禁言
     * @param allForbitTalk 全员禁言
     */
    public void setAllForbitTalk(GroupAllForbidTalk allForbitTalk){
        this.allForbitTalk = allForbitTalk;
    }

    /**
     * 消息推送提醒方式
     * @param reminder 消息推送提醒方式
     */
    public void setReminder(Reminder reminder){
        this.reminder = reminder;
    }

    /**
     * 新消息推送提醒策略
     * @param reminderStrategy 新消息推送提醒策略
     */
    public void setReminderStrategy(ReminderStrategy reminderStrategy){
        // The stored strategy is kept even while reminder is not 1, and the field comment says it
        // only takes effect in that case.
        this.reminderStrategy = reminderStrategy;
    }

    /**
     * 设置群扩展字段
     * @param extend 群扩展字段
     */
    public void setExtend(String extend){
        this.extend = extend;
    }

}
