/*
 * Plain mutable holder for one business type: its group code, name and code, display and reminder
 * settings as short values, an icon URL and a prefix, expiry days, version, remark, an int id and
 * a roleType. Each field has a default, an empty string for text and zero for numbers, so a fresh
 * object never returns null until a setter stores one. Accessors read and write the fields
 * directly, with no validation and no link between related fields such as aggregateFlag and
 * aggregateNum.
 */
package com.welrozo.imsdk.types;

/**
 * 企业号业务类型信息
 */
public final class BizType {
    /** 业务分组编码 **/
    private String bizGroupCode = "";
    /** 业务类型名称 **/
    private String typeName = "";
    /** 业务类型编码 **/
    private String typeCode = "";
    /** 聚合显示标志 **/
    private short aggregateFlag = 0;
    /** 聚合显示个数 **/
    private short aggregateNum = 0;
    /** 电脑端提醒方式 **/
    private short pcRemindType = 0;
    /** 移动端提醒方式 **/
    private short mobileRemindType = 0;
    /** 电脑端通知加载页面显示内容配置代码 **/
    private short pcContentShowFormat = 0;
    /** 标题显示格式 **/
    private short titleShowFortmat = 0;
    /** 正文最大显示大小 **/
    private short maxShowSize = 0;
    /** 类型图标URL地址 **/
    private String typeImgUrl = "";
    /** URL前缀 **/
    private String prefixUrl = "";
    /** 消息过期天数 **/
    private short expiredDays = 0;
    /** 业务类型版本号 **/
    private short version = 0;
    /** 类型的备注信息 **/
    private String remark = "";
    /** 该企业号所属者，若为系统业务则该项为空 **/
    private int id = 0;
    /** 角色类型，标识系统业务或新建业务。0代表新建业务，1代表系统业务 **/
    private short roleType = 0;

    /**
     * 构造函数
     */
    public BizType(){
        // Field initializers run after this super() call, so the defaults are in place before the
        // constructor returns.
        super();
    }

    /**
     * 获取业务分组编码
     * @return
     */
    public String getBizGroupCode() {
        return bizGroupCode;
    }
    /**
     * 设置业务分组编码
     * @param bizGroupCode
     */
    public void setBizGroupCode(String bizGroupCode) {
        // The group code is stored as a plain string; nothing here checks that a matching group
        // exists.
        this.bizGroupCode = bizGroupCode;
    }

    /**
     * 获取业务类型名称
     * @return
     */
    public String getTypeName() {
        return typeName;
    }
    /**
     * 设置业务类型名称
     * @param typeName
     */
    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * 获取业务类型编码
     * @return
     */
    public String getTypeCode() {
        return typeCode;
    }
    /**
     * 设置业务类型编码
     * @param typeCode
     */
    public void setTypeCode(String typeCode) {
        // Stored independently of typeName; uniqueness is not checked.
        this.typeCode = typeCode;
    }

    /**
     * 获取聚合显示标志
     * @return
     */
    public short getAggregateFlag() {
        return aggregateFlag;
    }
    /**
     * 设置聚合显示标志
     * @param aggregateFlag
     */
    public void setAggregateFlag(short aggregateFlag) {
        // Any short is accepted; aggregateNum is kept separately and is not adjusted when this
        // changes.
        this.aggregateFlag = aggregateFlag;
    }

    /**
     * 获取聚合显示个数
     * @return
     */
    public short getAggregateNum() {
        return aggregateNum;
    }
    /**
     * 设置聚合显示个数
     * @param aggregateNum
     */
    public void setAggregateNum(short aggregateNum) {
        // A short, so counts above 32767 cannot be held; an int cast in wraps, e.g. (short) 32768
        // becomes -32768.
        this.aggregateNum = aggregateNum;
    }

    /**
     * 获取电脑端提醒方式
     * @return
     */
    public short getPcRemindType() {
        return pcRemindType;
    }
    /**
     * 设置电脑端提醒方式
     * @param pcRemindType
     */
    public void setPcRemindType(short pcRemindType) {
        this.pcRemindType = pcRemindType;
    }

    /**
     * 获取移动端提醒方式
     * @return
     */
    public short getMobileRemindType() {
        return mobileRemindType;
    }
    /**
     * 设置移动端提醒方式
     * @param mobileRemindType
     */
    public void setMobileRemindType(short mobileRemindType) {
        // The mobile setting is independent of pcRemindType; each keeps its own value.
        this.mobileRemindType = mobileRemindType;
    }

    /**
     * 获取电脑端通知加载页面显示内容配置代码
     * @return
     */
    public short getPcContentShowFormat() {
        return pcContentShowFormat;
    }
    /**
     * 设置电脑端通知加载页面显示内容配置代码
     * @param pcContentShowFormat
     */
    public void setPcContentShowFormat(short pcContentShowFormat) {
        // Stored as a bare short code with no range check.
        this.pcContentShowFormat = pcContentShowFormat;
    }

    /**
     * 获取标题显示格式
     * @return
     */
    public short getTitleShowFortmat() {
        return titleShowFortmat;
    }
    /**
     * 设置标题显示格式
     * @param titleShowFortmat
     */
    public void setTitleShowFortmat(short titleShowFortmat) {
        this.titleShowFortmat = titleShowFortmat;
    }

    /**
     * 获取正文最大显示大小
     * @return
     */
    public short getMaxShowSize() {
        return maxShowSize;
    }
    /**
     * 设置正文最大显示大小
     * @param maxShowSize
     */
    public void setMaxShowSize(short maxShowSize) {
        // Stored as given; no minimum or maximum applies.
        this.maxShowSize = maxShowSize;
    }

    /**
     * 获取类型图标URL地址
     * @return
     */
    public String getTypeImgUrl() {
        return typeImgUrl;
    }
    /**
     * 设置类型图标URL地址
     * @param typeImgUrl
     */
    public void setTypeImgUrl(String typeImgUrl) {
        this.typeImgUrl = typeImgUrl;
    }

    /**
     * 获取URL前缀
     * @return
     */
    public String getPrefixUrl() {
        return prefixUrl;
    }
    /**
     * 设置URL前缀
     * @param prefixUrl
     */
    public void setPrefixUrl(String prefixUrl) {
        // Kept as a raw string; it is not combined with typeImgUrl or any other URL in this class.
        this.prefixUrl = prefixUrl;
    }

    /**
     * 获取消息过期天数
     * @return
     */
    public short getExpiredDays() {
        return expiredDays;
    }
    /**
     * 设置消息过期天数
     * @param expiredDays
     */
    public void setExpiredDays(short expiredDays) {
        // Zero or negative day counts are stored unchanged.
        this.expiredDays = expiredDays;
    }

    /**
     * 获取业务类型版本号
     * @return
     */
    public short getVersion() {
        return version;
    }
    /**
     * 设置业务类型版本号
     * @param version
     */
    public void setVersion(short version) {
        // Replaced directly; nothing here increments it.
        this.version = version;
    }

    /**
     * 获取类型的备注信息
     * @return
     */
    public String getRemark() {
        return remark;
    }
    /**
     * 设置类型的备注信息
     * @param remark
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * 获取该企业号所属者，若为系统业务则该项为空
     * @return
     */
    public int getId() {
        // An int, so it reads 0 when never set.
        return id;
    }
    /**
     * 设置该企业号所属者，若为系统业务则该项为空
     * @param id
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * 获取角色类型，标识系统业务或新建业务。0代表新建业务，1代表系统业务
     * @return
     */
    public short getRoleType() {
        return roleType;
    }
    /**
     * 设置角色类型，标识系统业务或新建业务。0代表新建业务，1代表系统业务
     * @param roleType
     */
    public void setRoleType(short roleType) {
        // Any short is accepted, not only 0 and 1.
        this.roleType = roleType;
    }
}
