/*
 * Describes one business type as a mutable row object: its group code, name and code, aggregation,
 * reminder and display settings, an icon and URL prefix, expiry, version and remark, plus a
 * numeric id and a role type. It is built either by the all-fields constructor or by the no-arg
 * constructor followed by setters. Nothing is validated or derived; each getter returns exactly
 * what was last stored.
 */
package com.welrozo.session.storage.db.bean;

public class BizTypeTable {
    /**
     * Unlike the other fields, id and roleType are private and get explicit initial values of 0.
     * The rest are package-private, so classes in this package can set them without the setters.
     */
    private int id = 0;
    private int roleType = 0;
    String bizGroupCode;// 业务分组编码
    String typeName;// 业务类型名称
    String typeCode;// 业务类型编码
    int aggregateFlag;// 归并标志，0、不归并;1、归并
    int aggregateNum;// 归并显示条数
    int pcRemindType;// PC提醒方式
    int mobileRemindType;// 移动提醒方式
    int pcContentShowFormat;// PC端内容显示格式
    int titleShowFortmat;// 标题显示格式
    int maxShowSize;// 最大显示大小
    String typeImgUrl;// 业务类型图标
    String prefixUrl;// 挂靠点URL前缀
    int expiredDays;// 过期时间(天)，-1永久不过期
    int version;// 版本号
    String remark;// 备注

    /**
     * Leaves every int at 0, including id and roleType, and every String at null.
     */
    public BizTypeTable() {

    }

    /**
     * The parameter order differs from the field order: id and roleType come last here although
     * they are declared first. Callers must follow this parameter list, and a swap between two
     * adjacent int arguments compiles without any error.
     */
    public BizTypeTable(String bizGroupCode, String typeName, String typeCode, int aggregateFlag, int aggregateNum, int pcRemindType, int mobileRemindType, int pcContentShowFormat, int titleShowFortmat, int maxShowSize, String typeImgUrl, String prefixUrl, int expiredDays, int version, String remark, int id, int roleType) {
        this.bizGroupCode = bizGroupCode;
        this.typeName = typeName;
        this.typeCode = typeCode;
        this.aggregateFlag = aggregateFlag;
        this.aggregateNum = aggregateNum;
        this.pcRemindType = pcRemindType;
        this.mobileRemindType = mobileRemindType;
        this.pcContentShowFormat = pcContentShowFormat;
        this.titleShowFortmat = titleShowFortmat;
        this.maxShowSize = maxShowSize;
        this.typeImgUrl = typeImgUrl;
        this.prefixUrl = prefixUrl;
        this.expiredDays = expiredDays;
        this.version = version;
        this.remark = remark;
        this.id = id;
        this.roleType = roleType;
    }

    public String getBizGroupCode() {
        return bizGroupCode;
    }

    public void setBizGroupCode(String bizGroupCode) {
        this.bizGroupCode = bizGroupCode;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public int getAggregateFlag() {
        return aggregateFlag;
    }

    public void setAggregateFlag(int aggregateFlag) {
        this.aggregateFlag = aggregateFlag;
    }

    public int getAggregateNum() {
        return aggregateNum;
    }

    public void setAggregateNum(int aggregateNum) {
        this.aggregateNum = aggregateNum;
    }

    public int getPcRemindType() {
        return pcRemindType;
    }

    public void setPcRemindType(int pcRemindType) {
        this.pcRemindType = pcRemindType;
    }

    public int getMobileRemindType() {
        return mobileRemindType;
    }

    public void setMobileRemindType(int mobileRemindType) {
        this.mobileRemindType = mobileRemindType;
    }

    public int getPcContentShowFormat() {
        return pcContentShowFormat;
    }

    public void setPcContentShowFormat(int pcContentShowFormat) {
        this.pcContentShowFormat = pcContentShowFormat;
    }

    public int getTitleShowFortmat() {
        return titleShowFortmat;
    }

    public void setTitleShowFortmat(int titleShowFortmat) {
        this.titleShowFortmat = titleShowFortmat;
    }

    public int getMaxShowSize() {
        return maxShowSize;
    }

    public void setMaxShowSize(int maxShowSize) {
        this.maxShowSize = maxShowSize;
    }

    public String getTypeImgUrl() {
        return typeImgUrl;
    }

    public void setTypeImgUrl(String typeImgUrl) {
        this.typeImgUrl = typeImgUrl;
    }

    public String getPrefixUrl() {
        return prefixUrl;
    }

    public void setPrefixUrl(String prefixUrl) {
        this.prefixUrl = prefixUrl;
    }

    public int getExpiredDays() {
        return expiredDays;
    }

    public void setExpiredDays(int expiredDays) {
        this.expiredDays = expiredDays;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * An int here, whereas BizTemplateTable keeps its id as a String.
     */
    public int getId() {
        return id;
    }

    /**
     * Stores the value as given; nothing here checks that it is positive or unique.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getRoleType() {
        return roleType;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }
}
