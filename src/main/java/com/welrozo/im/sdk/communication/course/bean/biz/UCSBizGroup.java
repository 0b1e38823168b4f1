/*
 * A mutable record of ten fields, each with a getter and setter. The constructor fills every
 * String with "" and every number with 0, so getters never return null unless a setter was handed
 * null.
 */
package com.welrozo.im.sdk.communication.course.bean.biz;

public class UCSBizGroup {
    private String groupName;              //业务组名称
    private String groupCode;             //业务组编码
    /**
     * A short holds -32768 to 32767, and callers passing an int expression need an explicit cast.
     * An int cast to short wraps, so 40000 becomes -25536.
     */
    private short groupType;              //业务组类型
    private String groupImgUrl;             //业务组图标地址
    private short titleShowFortmat;           //标题显示格式
    private short maxShowSize;           //最大显示条数
    private short version;            //版本信息
    private String remark;              //描述信息
    /**
     * id is the only int among the numeric fields; all the others are shorts.
     */
    private int id;               //业务组 ID
    private short roleType;            //角色类型

    /**
     * Field defaults come only from this body; without it, Java's own defaults would leave the
     * Strings null.
     */
    public UCSBizGroup(){
        groupName = "";
        groupCode = "";
        groupType = 0;
        groupImgUrl = "";
        titleShowFortmat = 0;
        maxShowSize = 0;
        version = 0;
        remark = "";
        id = 0;
        roleType = 0;
    }

    public String getGroupName(){ return groupName; }

    public String getGroupCode(){ return groupCode; }

    public short getGroupType(){ return groupType; }

    public String getGroupImgUrl(){ return groupImgUrl; }

    public short getTitleShowFortmat(){ return titleShowFortmat; }
    
    public short getMaxShowSize(){ return maxShowSize; }
    
    public short getVersion(){ return version; }
    
    public String getRemark(){ return remark; }
    
    public int getId(){ return id; }
    
    public short getRoleType(){ return roleType; }

    /**
     * Setters store the argument as is, with no null or range check.
     */
    public void setGroupName(String groupName){ this.groupName = groupName; }

    public void setGroupCode(String groupCode){ this.groupCode = groupCode; }

    public void setGroupType(short groupType){ this.groupType = groupType; }

    public void setGroupImgUrl(String groupImgUrl){ this.groupImgUrl = groupImgUrl; }

    public void setTitleShowFortmat(short titleShowFortmat){ this.titleShowFortmat = titleShowFortmat; }

    public void setMaxShowSize(short maxShowSize){ this.maxShowSize = maxShowSize; }

    public void setVersion(short version){ this.version = version; }

    public void setRemark(String remark){ this.remark = remark; }

    public void setId(int id){ this.id = id; }

    public void setRoleType(short roleType){ this.roleType = roleType; }
}
