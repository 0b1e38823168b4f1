package com.welrozo.imsdk.types;

/**
 * 企业号业务分组信息
 */
public final class BizGroup {
    /** 业务分组名称 **/
    private String groupName = "";
    /** 业务分组编码 **/
    private String groupCode = "";
    /** 分组类型 **/
    private short groupType = 0;
    /** 分组头像URL **/
    private String groupImgUrl = "";
    /** 分组标题显示格式 **/
    private short titleShowFortmat = 0;
    /** 消息最大显示长度 **/
    private short maxShowSize = 0;
    /** 分组信息版本号 **/
    private short version = 0;
    /** 分组的业务描述 **/
    private String remark = "";
    /** 数据库id **/
    private int id = 0;
    /** 角色类型。0代表新建业务，1代表系统业务 **/
    private short roleType = 0;

    /**
     * 构造函数
     */
    public BizGroup(){
        super();
    }

    /**
     * 获取业务分组名称
     * @return
     */
    public String getGroupName() {
        // All String fields default to the empty string, but the setters accept null, so getters
        // can still return null.
        return groupName;
    }
    /**
     * 设置业务分组名称
     * @param groupName
     */
    public void setGroupName(String groupName) {
        // Stores the value as given, with no null or length check.
        this.groupName = groupName;
    }

    /**
     * 获取业务分组编码
     * @return
     */
    public String getGroupCode() {
        return groupCode;
    }
    /**
     * 设置业务分组编码
     * @param groupCode
     */
    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    /**
     * 获取分组类型
     * @return
     */
    public short getGroupType() {
        // Numeric fields default to 0, so 0 here cannot be told apart from a value that was never
        // set.
        return groupType;
    }
    /**
     * 设置分组类型
     * @param groupType
     */
    public void setGroupType(short groupType) {
        this.groupType = groupType;
    }

    /**
     * 返回分组头像URL
     * @return
     */
    public String getGroupImgUrl() {
        return groupImgUrl;
    }
    /**
     * 设置分组头像URL
     * @param groupImgUrl
     */
    public void setGroupImgUrl(String groupImgUrl) {
        this.groupImgUrl = groupImgUrl;
    }

    /**
     * 获取分组标题显示格式
     * @return
     */
    public short getTitleShowFortmat() {
        return titleShowFortmat;
    }
    /**
     * 设置分组标题显示格式
     * @param titleShowFortmat
     */
    public void setTitleShowFortmat(short titleShowFortmat) {
        this.titleShowFortmat = titleShowFortmat;
    }

    /**
     * 获取消息最大显示长度
     * @return
     */
    public short getMaxShowSize() {
        return maxShowSize;
    }
    /**
     * 设置消息最大显示长度
     * @param maxShowSize
     */
    public void setMaxShowSize(short maxShowSize) {
        this.maxShowSize = maxShowSize;
    }

    /**
     * 返回分组信息版本号
     * @return
     */
    public short getVersion() {
        return version;
    }
    /**
     * 设置分组信息版本号
     * @param version
     */
    public void setVersion(short version) {
        this.version = version;
    }

    /**
     * 返回分组的业务描述
     * @return
     */
    public String getRemark() {
        return remark;
    }
    /**
     * 设置分组的业务描述
     * @param remark
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * 返回数据库id
     * @return
     */
    public int getId() {
        return id;
    }
    /**
     * 设置数据库id
     * @param id
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * 返回角色类型
     * @return
     */
    public short getRoleType() {
        // By the field comment, 0 means a newly created business and 1 a system business; no other
        // values are checked.
        return roleType;
    }
    /**
     * 设置角色类型
     * @param roleType
     */
    public void setRoleType(short roleType) {
        // The value is stored unchecked, so values other than 0 and 1 are kept as they are.
        this.roleType = roleType;
    }
}
