/*
 * Holds seventeen business-type settings, each with a getter and setter, plus a no-arg
 * constructor. Each default is written twice, once in the field initializer and again in the
 * constructor body. Both give "" for Strings and 0 for numbers, so a fresh object has no null
 * fields. Setters store values unchecked.
 */
package com.welrozo.im.sdk.communication.course.bean.biz;

public class UCSBizType {
    /**
     * bizGroupCode is a plain String, and no code here checks that it matches any UCSBizGroup
     * groupCode.
     */
    private String bizGroupCode="";            //业务组编码
    private String typeName="";                //业务类别名称
    private String typeCode="";                //业务类别编码
    /**
     * aggregateFlag and aggregateNum are set separately, so nothing stops a nonzero count while
     * the flag is 0.
     */
    private short aggregateFlag=0;              //是否支持聚合
    private short aggregateNum=0;               //聚合数
    /**
     * The PC and mobile remind types are independent shorts, so one can change without the other.
     */
    private short pcRemindType=0;               //PC 端提示类型
    private short mobileRemindType=0;           //移动设备端提示类型
    private short pcContentShowFormat=0;        //PC 端内容显示格式
    /**
     * titleShowFortmat and maxShowSize share names with fields in UCSBizGroup, but no code copies
     * values between the two classes.
     */
    private short titleShowFortmat=0;           //标题显示格式
    private short maxShowSize=0;                 //最大显示条数
    private String typeImgUrl="";               //业务类别图标地址
    /**
     * prefixUrl and typeImgUrl are stored as given, and this class does not join or validate them.
     */
    private String prefixUrl="";                //前缀 URL
    /**
     * expiredDays is a short, so the largest count it can store is 32767 days.
     */
    private short expiredDays=0;                //过期天数
    /**
     * version is a short capped at 32767, and this class never increments it.
     */
    private short version=0;                    //版本信息
    private String remark="";                  //描述信息
    /**
     * id is the only int field. The other numbers are shorts and need a cast from int, where 40000
     * would wrap to -25536.
     */
    private int id=0;                     //业务类别 ID
    private short roleType=0;                  //角色类型
    /*
    构造函数，初始化各字段默认值
     */
    public UCSBizType(){
        // The body runs after the field initializers, so these values win. Changing only an
        // initializer, for example setting maxShowSize=10 above, still leaves a new object at 0.
        bizGroupCode= "";
        typeName="";
        typeCode="";
        aggregateFlag=0;
        aggregateNum=0;
        pcRemindType=0;
        mobileRemindType=0;
        pcContentShowFormat=0;
        titleShowFortmat=0;
        maxShowSize=0;
        typeImgUrl="";
        prefixUrl="";
        expiredDays=0;
        version=0;
        // remark stays "" rather than null unless setRemark(null) is called.
        remark="";
        id=0;
        roleType=0;
    }
    /*
    返回业务组编码
    */
    public String getBizGroupCode(){ return bizGroupCode; }
    /*
    返回业务类别名称
     */
    public String getTypeName(){ return typeName; }
    /*
    返回业务类别编码
     */
    public String getTypeCode(){ return typeCode; }
    /*
    返回是否支持聚合
     */
    public short getAggregateFlag(){ return aggregateFlag; }
    /*
    返回聚合数
     */
    public short getAggregateNum(){ return aggregateNum; }
    /*
    返回 PC 端提示类型
     */
    public short getPcRemindType(){ return pcRemindType; }
    /*
    返回移动设备端提示类型
     */
    public short getMobileRemindType(){ return mobileRemindType; }
    /*
    返回 PC 端内容显示格式
     */
    public short getPcContentShowFormat(){ return pcContentShowFormat; }
    /*
    返回标题显示格式
    */
    public short getTitleShowFortmat(){ return titleShowFortmat; }
    /*
    返回最大显示条数
     */
    public short getMaxShowSize(){ return maxShowSize; }
    /*
    业务类别图标地址
     */
    public String getTypeImgUrl(){ return typeImgUrl; }
    /*
    业务类别前缀 URL
     */
    public String getPrefixUrl(){ return prefixUrl; }
    /*
    业务类别过期天数
     */
    public short getExpiredDays(){ return expiredDays; }
    /*
    版本信息
     */
    public short getVersion(){ return version; }
    /*
    描述信息
     */
    public String getRemark(){ return remark; }
    /*
    业务类别 ID
     */
    public int getId(){ return id; }
    /*
    返回角色类型
     */
    public short getRoleType(){ return roleType; }
    /*
    赋值：业务组编码
     */
    public void setBizGroupCode(String bizGroupCode){ this.bizGroupCode = bizGroupCode; }
    /*
    赋值：业务类别名称
     */
    public void setTypeName(String typeName){ this.typeName = typeName; }
     /*
    赋值：业务类别编码
     */
    public void setTypeCode(String typeCode){ this.typeCode = typeCode; }
     /*
    赋值：是否支持聚合
     */
    public void setAggregateFlag(short aggregateFlag){ this.aggregateFlag = aggregateFlag; }
     /*
    赋值：聚合数
     */
    public void setAggregateNum(short aggregateNum){ this.aggregateNum = aggregateNum; }
     /*
    赋值：PC 端提示类型
     */
    public void setPcRemindType(short pcRemindType){ this.pcRemindType = pcRemindType; }
     /*
    赋值：移动设备端提示类型
     */
    public void setMobileRemindType(short mobileRemindType){ this.mobileRemindType = mobileRemindType; }
     /*
    赋值：PC 端内容显示格式
     */
    public void setPcContentShowFormat(short pcContentShowFormat){ this.pcContentShowFormat = pcContentShowFormat; }
    /*
    赋值：标题显示格式
     */
    public void setTitleShowFortmat(short titleShowFortmat){ this.titleShowFortmat = titleShowFortmat; }
    /*
    赋值：最大显示条数
     */
    public void setMaxShowSize(short maxShowSize){ this.maxShowSize = maxShowSize; }
    /*
    赋值：业务类别图标地址
     */
    public void setTypeImgUrl(String typeImgUrl){ this.typeImgUrl = typeImgUrl; }
    /*
    赋值：业务类别前缀 URL
     */
    public void setPrefixUrl(String prefixUrl){ this.prefixUrl = prefixUrl; }
    /*
    赋值：业务类别过期天数
     */
    public void setExpiredDays(short expiredDays){ this.expiredDays = expiredDays; }
    /*
    赋值：版本信息
     */
    public void setVersion(short version){ this.version = version; }
    /*
    赋值：描述信息
     */
    public void setRemark(String remark){ this.remark = remark; }
    /*
    赋值：业务类别 ID
     */
    public void setId(int id){ this.id = id; }
    /*
    赋值：角色类型
     */
    public void setRoleType(short roleType){ this.roleType = roleType; }
}
