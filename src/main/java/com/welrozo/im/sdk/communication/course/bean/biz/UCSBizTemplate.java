/*
 * Holds twenty-eight template settings as Strings, shorts and a single int, each with a plain
 * getter and setter. The constructor sets every String to "" and every number to 0 except
 * reminder, which starts at 1, so a fresh object has no null fields. No method reads one field to
 * compute another, so related values such as a limit and its allow flag stay consistent only if
 * callers set both.
 */
package com.welrozo.im.sdk.communication.course.bean.biz;

public class UCSBizTemplate {
    /**
     * Codes and names are plain Strings with no format check.
     */
    private String bizTypeCode;           //业务类别编码
    private String templateName;        //模板名称
    private String templateCode;          //模板编码
    /**
     * Each parameter set is held as a single String, and the class neither parses nor validates
     * its content.
     */
    private String requestParametersSet;    //请求参数集合
    private short organizationRelation;
    /**
     * multiImageText and multiLimit are independent shorts, and no code here ties the limit to the
     * flag.
     */
    private short multiImageText;
    private short multiLimit;
    private short imagePosition;
    /**
     * Each allow flag and its limit are separate shorts. Setting allowAttach to 0 does not clear
     * allowAttachLimit, and a limit above 32767 cannot be stored.
     */
    private short allowAttach;      //是否允许附件
    private short allowAttachLimit; //附件数量上限
    private short allowForm;        //是否允许表单
    private short allowFormLimit;   //表单数量上限
    private String formParametersSet;        //表单参数集合
    private short allowRich;        //是否允许富文本
    private short allowRichLimit;   //富文本数量上限
    private String richParametersSet;        //富文本参数集合
    private short feedbackFlag;
    /**
     * reminder is an int while its neighbors are shorts, so it takes values beyond 32767 without a
     * cast.
     */
    private int reminder;           //提醒方式
    private short count;
    private String notifyScopeDesc;     //发送范围描述
    private String pointName;
    private String pointUrl;
    private short pointShowFortmat;
    private short urlType;
    /**
     * count and contentLengthLimit are shorts capped at 32767. An int cast down wraps, so (short)
     * 32768 gives -32768.
     */
    private short contentLengthLimit;
    private String subjectBgcolor;
    /**
     * version is a short, so it tops out at 32767.
     */
    private short version;            //版本信息
    private String remark;              //描述信息

    /**
     * Explicit defaults are needed here because Java would otherwise leave the String fields null
     * and reminder at 0.
     */
    public UCSBizTemplate() {
        bizTypeCode = "";
        templateName = "";
        templateCode = "";
        requestParametersSet = "";
        organizationRelation = 0;
        multiImageText = 0;
        multiLimit = 0;
        imagePosition = 0;
        allowAttach = 0;
        allowAttachLimit = 0;
        allowForm = 0;
        allowFormLimit = 0;
        formParametersSet = "";
        allowRich = 0;
        allowRichLimit = 0;
        richParametersSet = "";
        feedbackFlag = 0;
        // reminder is the only numeric field that defaults to 1 rather than 0, so a template whose
        // setter is never called reports 1.
        reminder = 1;
        count = 0;
        notifyScopeDesc = "";
        pointName = "";
        pointUrl = "";
        pointShowFortmat = 0;
        urlType = 0;
        contentLengthLimit = 0;
        subjectBgcolor = "";
        version = 0;
        remark = "";

    }

    /**
     * Getters return the stored reference or value without copying. Strings are immutable, so no
     * caller can change a field through them.
     */
    public String getBizTypeCode(){ return bizTypeCode; }

    public String getTemplateName(){ return templateName; }

    public String getTemplateCode(){ return templateCode; }

    public String getRequestParametersSet(){ return requestParametersSet; }

    public short getOrganizationRelation(){ return organizationRelation; }

    public short getMultiImageText(){ return multiImageText; }

    public short getMultiLimit(){ return multiLimit; }

    public short getImagePosition(){ return imagePosition; }

    public short getAllowAttach(){ return allowAttach; }

    public short getAllowAttachLimit(){ return allowAttachLimit; }

    public short getAllowForm(){ return allowForm; }

    public short getAllowFormLimit(){ return allowFormLimit; }

    public String getFormParametersSet(){ return formParametersSet; }

    public short getAllowRich(){ return allowRich; }

    public short getAllowRichLimit(){ return allowRichLimit; }

    public String getRichParametersSet(){ return richParametersSet; }

    public short getFeedbackFlag(){ return feedbackFlag; }

    public int getReminder(){ return reminder; }

    public short getCount(){ return count; }

    public String getNotifyScopeDesc(){ return notifyScopeDesc; }

    public String getPointName(){ return pointName; }

    public String getPointUrl(){ return pointUrl; }

    public short getPointShowFortmat(){ return pointShowFortmat; }

    public short getUrlType(){ return urlType; }

    public short getContentLengthLimit(){ return contentLengthLimit; }

    public String getSubjectBgcolor(){ return subjectBgcolor; }

    public short getVersion(){ return version; }

    public String getRemark(){ return remark; }

    /**
     * Setters assign the argument directly; passing null makes the matching getter return null,
     * which undoes the constructor's non-null default.
     */
    public void setBizTypeCode(String bizTypeCode){ this.bizTypeCode = bizTypeCode; }

    public void setTemplateName(String templateName){ this.templateName = templateName; }

    public void setTemplateCode(String templateCode){ this.templateCode = templateCode; }

    public void setRequestParametersSet(String requestParametersSet){ this.requestParametersSet = requestParametersSet; }

    public void setOrganizationRelation(short organizationRelation){ this.organizationRelation = organizationRelation; }

    public void setMultiImageText(short multiImageText){ this.multiImageText = multiImageText; }

    public void setMultiLimit(short multiLimit){ this.multiLimit = multiLimit; }

    public void setImagePosition(short imagePosition){ this.imagePosition = imagePosition; }

    public void setAllowAttach(short allowAttach){ this.allowAttach = allowAttach; }

    public void setAllowAttachLimit(short allowAttachLimit){ this.allowAttachLimit = allowAttachLimit; }

    public void setAllowForm(short allowForm){ this.allowForm = allowForm; }

    public void setAllowFormLimit(short allowFormLimit){ this.allowFormLimit = allowFormLimit; }

    /**
     * Parameter-set setters replace the whole String, and no method appends to it.
     */
    public void setFormParametersSet(String formParametersSet){ this.formParametersSet = formParametersSet; }

    public void setAllowRich(short allowRich){ this.allowRich = allowRich; }

    public void setAllowRichLimit(short allowRichLimit){ this.allowRichLimit = allowRichLimit; }

    public void setRichParametersSet(String richParametersSet){ this.richParametersSet = richParametersSet; }

    public void setFeedbackFlag(short feedbackFlag){ this.feedbackFlag = feedbackFlag; }

    /**
     * setReminder takes an int, unlike the short setters around it.
     */
    public void setReminder(int reminder){ this.reminder = reminder; }

    public void setCount(short count){ this.count = count; }

    public void setNotifyScopeDesc(String notifyScopeDesc){ this.notifyScopeDesc = notifyScopeDesc; }

    public void setPointName(String pointName){ this.pointName = pointName; }

    public void setPointUrl(String pointUrl){ this.pointUrl = pointUrl; }

    public void setPointShowFortmat(short pointShowFortmat){ this.pointShowFortmat = pointShowFortmat; }

    public void setUrlType(short urlType){ this.urlType = urlType; }

    public void setContentLengthLimit(short contentLengthLimit){ this.contentLengthLimit = contentLengthLimit; }

    /**
     * The capitalized parameter is still assigned to the field through this, so the setter works
     * the same way its siblings do.
     */
    public void setSubjectBgcolor(String SubjectBgcolor){ this.subjectBgcolor = SubjectBgcolor; }

    public void setVersion(short version){ this.version = version; }

    public void setRemark(String remark){ this.remark = remark; }

}
