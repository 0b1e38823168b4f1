/*
 * Holds the subset of group data shown as a group's public profile. It carries GroupInfo's
 * identity, naming, size and ownership fields, but no invitation, mute, reminder or state
 * settings. The constructor gives every field a default, and the getters and setters read and
 * write the fields directly, with no checks or derived values.
 */
package com.welrozo.imsdk.types;

/**
 * 群组公开信息
 */
public final class GroupPublicInfo {
    //群号
    private int groupNumber;
    //群名称
    private String name;
    //群主账户
    private int userNumber;
    //群昵称
    private String nickName;
    //群成员头像，若没有填写，请使用nub_userinfo_t.avatar头像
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
    //群类型，后台可批量将私密群拆分为多个群
    private GroupType groupType;
    //成员数量，包括群主和管理员
    private int groupSize;
    //群所属企业ID
    private int enterId;
    //群部门
    private String deptId;
    //群扩展字段
    private String extend;

    /**
     * Fills every field so a fresh object never holds null. Strings start as "", ints as 0, and
     * the two enum fields start as their NULL constants. A getter can only return null after a
     * setter stores null.
     */
    public GroupPublicInfo(){
        this.groupNumber = 0;
        this.name = "";
        this.userNumber = 0;
        this.nickName = "";
        this.userAvatar = "";
        this.avatar = "";
        this.synopsis = "";
        this.bulletin = "";
        this.numbers = 0;
        // Starts at GROUP_IDENTITY_VERIFICATION_NULL, code -1, which marks the setting as unset
        // rather than "no verification needed" (code 0).
        this.identityVerification = GroupIdentityVerification.GROUP_IDENTITY_VERIFICATION_NULL;
        // Starts at the GroupType NULL constant, as in GroupInfo, so an unset type can be told
        // apart from a real one.
        this.groupType = GroupType.GROUP_TYPE_NULL;
        this.groupSize = 0;
        // An enterId of 0, like a groupNumber or userNumber of 0, is the constructor's unset
        // value. No setter rejects it.
        this.enterId = 0;
        this.deptId = "";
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
        return this.userNumber;
    }

    /**
     * 群昵称
     * @return 群昵称
     */
    public String getNickName(){
        return this.nickName;
    }

    /**
     * 群成员头像
     * @return 群成员头像
     */
    public String getUserAvatar(){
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
     * 获取加群认证
     * @return 加群认证
     */
    public GroupIdentityVerification getIdentityVerification(){
        return this.identityVerification;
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
        return this.groupSize;
    }

    /**
     * 获取群所属企业id
     * @return 群所属企业id
     */
    public int getEnterId(){
        return this.enterId;
    }

    /**
     * 群部门
     * @return 群部门
     */
    public String getDeptId(){
        return this.deptId;
    }

    /**
     * 群扩展字段
     * @return 群扩展字段
     */
    public String getExtend() {
        return extend;
    }

    /**
     * These setters copy the argument straight into the field with no null, range or consistency
     * check. For example, setName(null) makes getName return null.
     */
    public void setGroupNumber(int groupNumber){
        this.groupNumber = groupNumber;
    }

    public void setName(String name){
        this.name = name;
    }

    public void setUserNumber(int userNumber){
        this.userNumber = userNumber;
    }

    public void setNickName(String nickName){
        this.nickName = nickName;
    }

    public void setUserAvatar(String userAvatar){
        this.userAvatar = userAvatar;
    }

    public void setAvatar(String avatar){
        this.avatar = avatar;
    }

    public void setSynopsis(String synopsis){
        this.synopsis = synopsis;
    }

    public void setBulletin(String bulletin){
        this.bulletin = bulletin;
    }

    public void setNumbers(int numbers){
        this.numbers = numbers;
    }

    /**
     * Accepts GROUP_IDENTITY_VERIFICATION_NULL or a Java null alike. getIdentityVerification then
     * returns exactly what was stored.
     */
    public void setIdentityVerification(GroupIdentityVerification identityVerification){
        this.identityVerification = identityVerification;
    }

    public void setGroupType(GroupType groupType){
        this.groupType = groupType;
    }

    /**
     * Per the field note, the size counts the owner and admins too. Nothing here compares it with
     * an actual member list.
     */
    public void setGroupSize(int groupSize){
        this.groupSize = groupSize;
    }

    public void setEnterId(int enterId){
        this.enterId = enterId;
    }

    public void setDeptId(String deptId){
        this.deptId = deptId;
    }

    /**
     * Stores the extension string as given. No format is imposed here.
     */
    public void setExtend(String extend){
        this.extend = extend;
    }

}
