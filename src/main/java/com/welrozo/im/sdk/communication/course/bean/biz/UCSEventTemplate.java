/*
 * Holds twelve event-template settings, each with a getter and setter. Defaults are given twice,
 * in the field initializers and again in the constructor body, and they match: "" for Strings, 0
 * for shorts, and 1 for reminder. Setters assign without checks, so null or any short is accepted.
 */
package com.welrozo.im.sdk.communication.course.bean.biz;

public class UCSEventTemplate {
    /**
     * bizTypeCode is a free String, and no code here checks it against a UCSBizType typeCode.
     */
    private String bizTypeCode="";            //业务类别编码
    private String eventName="";               //事件名称
    private String eventCode="";               //事件编码
    /**
     * contentFormat is stored as text and is never parsed or applied in this class.
     */
    private String contentFormat="";           //内容格式
    private short actionType=0;                 //动作类型
    /**
     * reminder is an int that defaults to 1, as in UCSBizTemplate; the other numbers are shorts
     * limited to 32767.
     */
    private int reminder=1;                   //提醒方式
    /**
     * count is a short, so casting an int such as 32768 to it yields -32768.
     */
    private short count=0;
    /**
     * actionUrl is kept as given, with no URL validation.
     */
    private String actionUrl="";               //动作链接
    private String notifyScopeDesc="";         //发送范围描述
    private short feedbackFlag=0;
    private short version=0;                  //版本信息
    private String remark="";                 //描述信息
    /*
    初始化各字段默认值
     */
    public UCSEventTemplate(){
        // This body runs after the initializers, so a default changed only above is overwritten
        // here; both places must change together.
        bizTypeCode="";
        eventName="";
        eventCode="";
        contentFormat="";
        actionType=0;
        // reminder starts at 1, so an event template whose setter is never called reports 1, not
        // 0.
        reminder=1;
        count=0;
        actionUrl="";
        notifyScopeDesc="";
        feedbackFlag=0;
        version=0;
        remark="";
    }
    /*
    返回业务类别编码
     */
    public String getBizTypeCode(){ return bizTypeCode; }
     /*
    返回事件名称
     */
    public String getEventName(){ return eventName; }
     /*
    返回事件编码
     */
    public String getEventCode(){ return eventCode; }
    /*
    返回内容格式
     */
    public String getContentFormat(){ return contentFormat; }
    /*
    返回动作类型
     */
    public short getActionType(){ return actionType; }
    /*
    返回提醒方式
     */
    public int getReminder(){ return reminder; }
    /*
    返回计数
     */
    public short getCount(){ return count; }
    /*
    返回动作链接
     */
    public String getActionUrl(){ return actionUrl; }
    /*
    返回发送范围描述
     */
    public String getNotifyScopeDesc(){ return notifyScopeDesc; }
    /*
    返回反馈标志
     */
    public short getFeedbackFlag(){ return feedbackFlag; }
    /*
    返回版本信息
     */
    public short getVersion(){ return version; }
    /*
    返回描述信息
     */
    public String getRemark(){ return remark; }
    /*
    对业务类别编码赋值
     */
    public void setBizTypeCode(String bizTypeCode){ this.bizTypeCode = bizTypeCode; }
     /*
    对事件名称赋值
     */
    public void setEventName(String eventName){ this.eventName = eventName; }
     /*
    对事件编码赋值
     */
    public void setEventCode(String eventCode){ this.eventCode = eventCode; }
    /*
    对内容格式赋值
     */
    public void setContentFormat(String contentFormat){ this.contentFormat = contentFormat; }
    /*
    对动作类型赋值
     */
    public void setActionType(short actionType){ this.actionType = actionType; }
    /*
    对提醒方式赋值
     */
    public void setReminder(int reminder){ this.reminder = reminder; }
    /*
    对计数赋值
     */
    public void setCount(short count){ this.count = count; }
    /*
    对动作链接赋值
     */
    public void setActionUrl(String actionUrl){ this.actionUrl = actionUrl; }
    /*
    对发送范围描述赋值
     */
    public void setNotifyScopeDesc(String notifyScopeDesc){ this.notifyScopeDesc = notifyScopeDesc; }
    /*
    对反馈标志赋值
     */
    public void setFeedbackFlag(short feedbackFlag){ this.feedbackFlag = feedbackFlag; }
    /*
    对版本信息赋值
     */
    public void setVersion(short version){ this.version = version; }
    /*
    对描述信息赋值
     */
    public void setRemark(String remark){ this.remark = remark; }
}
