package com.welrozo.session.storage.db.bean;

/**
 * A business group as stored locally, keyed by groupCode.
 */
public class BizGroupTable {
    private String groupName;
    private String groupCode;
    private int groupType;
    private String groupImgUrl;
    private int titleShowFortmat;
    private int maxShowSize;
    private int version;
    private String remark;
    private int id;
    private int roleType;

    public BizGroupTable() {
    }

    public BizGroupTable(String groupName, String groupCode, int groupType, String groupImgUrl, int titleShowFortmat, int maxShowSize, int version, String remark, int id, int roleType) {
        this.groupName = groupName;
        this.groupCode = groupCode;
        this.groupType = groupType;
        this.groupImgUrl = groupImgUrl;
        this.titleShowFortmat = titleShowFortmat;
        this.maxShowSize = maxShowSize;
        this.version = version;
        this.remark = remark;
        this.id = id;
        this.roleType = roleType;
    }

    public String getGroupName() {
        return this.groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupCode() {
        return this.groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public int getGroupType() {
        return this.groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public String getGroupImgUrl() {
        return this.groupImgUrl;
    }

    public void setGroupImgUrl(String groupImgUrl) {
        this.groupImgUrl = groupImgUrl;
    }

    public int getTitleShowFortmat() {
        return this.titleShowFortmat;
    }

    public void setTitleShowFortmat(int titleShowFortmat) {
        this.titleShowFortmat = titleShowFortmat;
    }

    public int getMaxShowSize() {
        return this.maxShowSize;
    }

    public void setMaxShowSize(int maxShowSize) {
        this.maxShowSize = maxShowSize;
    }

    public int getVersion() {
        return this.version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRoleType() {
        return this.roleType;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

}
