/*
 * Describes one business template as a mutable row object: its id and codes, the request, form and
 * rich-text parameter sets, per-feature allow flags and limits, feedback settings,
 * attachment-point display settings, a version and a remark. It is built either in one step with
 * the all-fields constructor or field by field with the no-arg constructor and setters. The id is
 * either passed in or produced by generatePrimaryKey from bizTypeCode and templateCode, so
 * field-by-field building must set both codes before that call. No method checks flags, limits or
 * ranges; every value is stored exactly as given.
 */
package com.welrozo.session.storage.db.bean;

public class BizTemplateTable {
    /**
     * All fields are package-private, so classes in this package can read and write them directly,
     * bypassing the setters.
     */
    String id;//ID
    String bizTypeCode;//业务类型编码
    String templateName;//模板名称
    String templateCode;//模板编码(模板到具体能力层级的，含多图文，组合业务类型包含多个模板)
    String requestParametersSet;//请求相关参数
    int organizationRelation;//组织关系
    int multiImageText;//多图文
    int multiLimit;//多图文限制
    int imagePosition;//图片位置
    int allowAttach;//可否带图
    int allowAttachLimit;//图片限制个数
    int allowForm;//可否带表单
    int allowFormLimit;//表单限制个数
    String formParametersSet;//表单参数集合
    int allowRich;//可否带富文本
    int allowRichLimit;//富文本内容限制长度
    String richParametersSet;//富文本参数集合
    int feedbackFlag;//反馈类型(是否要反馈0、指定人反馈1、指定人不反馈2、所有人反馈3、所有人不反馈)
    String notifyScopeDesc;//反馈指定人描述
    String pointName;//挂靠点名称
    String pointUrl;//挂靠点Url
    int pointShowFortmat;//挂靠点展现形式(0、不作后缀显示 1、url短链接 2、url长链接 3、挂靠点名称)
    int urlType;//挂靠点Url最终展现url类型(0、唯一标识号 1、系统自带Url 2、不变Url，随挂靠点Url不同不同
    int contentLengthLimit;//图文模板标题也容许显示文字长度
    String subjectBgcolor;//图文模板标题背景色(红、橙、黄、绿、蓝、紫、灰)
    /**
     * Stored as given; nothing in this class compares or increments it.
     */
    int version;//版本号
    String remark;//备注

    /**
     * Parameters follow the field declaration order and include long runs of adjacent ints, so
     * swapping two of them still compiles and silently stores values in the wrong fields. The
     * given id is assigned as is; generatePrimaryKey is not called here.
     */
    public BizTemplateTable(String id, String bizTypeCode, String templateName, String templateCode, String requestParametersSet, int organizationRelation, int multiImageText, int multiLimit, int imagePosition, int allowAttach, int allowAttachLimit, int allowForm, int allowFormLimit, String formParametersSet, int allowRich, int allowRichLimit, String richParametersSet, int feedbackFlag, String notifyScopeDesc, String pointName, String pointUrl, int pointShowFortmat, int urlType, int contentLengthLimit, String subjectBgcolor, int version, String remark) {
        this.id = id;
        this.bizTypeCode = bizTypeCode;
        this.templateName = templateName;
        this.templateCode = templateCode;
        this.requestParametersSet = requestParametersSet;
        this.organizationRelation = organizationRelation;
        this.multiImageText = multiImageText;
        this.multiLimit = multiLimit;
        this.imagePosition = imagePosition;
        this.allowAttach = allowAttach;
        this.allowAttachLimit = allowAttachLimit;
        this.allowForm = allowForm;
        this.allowFormLimit = allowFormLimit;
        this.formParametersSet = formParametersSet;
        this.allowRich = allowRich;
        this.allowRichLimit = allowRichLimit;
        this.richParametersSet = richParametersSet;
        this.feedbackFlag = feedbackFlag;
        this.notifyScopeDesc = notifyScopeDesc;
        this.pointName = pointName;
        this.pointUrl = pointUrl;
        this.pointShowFortmat = pointShowFortmat;
        this.urlType = urlType;
        this.contentLengthLimit = contentLengthLimit;
        this.subjectBgcolor = subjectBgcolor;
        this.version = version;
        this.remark = remark;
    }

    /**
     * Leaves every int at 0 and every String at null until setters or generatePrimaryKey fill
     * them.
     */
    public BizTemplateTable() {
    }

    /**
     * Joins the two codes with an underscore; for example bizTypeCode "news" and templateCode
     * "t01" give id "news_t01". String concatenation turns a null code into the text "null", so an
     * unset bizTypeCode with templateCode "t01" gives "null_t01". Any id set earlier is
     * overwritten.
     */
    public void generatePrimaryKey(){
        id = bizTypeCode + "_" + templateCode;
    }

    public String getId() {
        return id;
    }

    /**
     * Replaces the id outright; the value need not have the bizTypeCode_templateCode form that
     * generatePrimaryKey builds.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getBizTypeCode() {
        return bizTypeCode;
    }

    /**
     * Changing the code does not touch id; call generatePrimaryKey again if the key should follow
     * the new code.
     */
    public void setBizTypeCode(String bizTypeCode) {
        this.bizTypeCode = bizTypeCode;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    /**
     * As with setBizTypeCode, id keeps its old value until generatePrimaryKey runs again.
     */
    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }

    public String getRequestParametersSet() {
        return requestParametersSet;
    }

    public void setRequestParametersSet(String requestParametersSet) {
        this.requestParametersSet = requestParametersSet;
    }

    public int getOrganizationRelation() {
        return organizationRelation;
    }

    public void setOrganizationRelation(int organizationRelation) {
        this.organizationRelation = organizationRelation;
    }

    public int getMultiImageText() {
        return multiImageText;
    }

    public void setMultiImageText(int multiImageText) {
        this.multiImageText = multiImageText;
    }

    public int getMultiLimit() {
        return multiLimit;
    }

    public void setMultiLimit(int multiLimit) {
        this.multiLimit = multiLimit;
    }

    public int getImagePosition() {
        return imagePosition;
    }

    public void setImagePosition(int imagePosition) {
        this.imagePosition = imagePosition;
    }

    public int getAllowAttach() {
        return allowAttach;
    }

    public void setAllowAttach(int allowAttach) {
        this.allowAttach = allowAttach;
    }

    public int getAllowAttachLimit() {
        return allowAttachLimit;
    }

    public void setAllowAttachLimit(int allowAttachLimit) {
        this.allowAttachLimit = allowAttachLimit;
    }

    public int getAllowForm() {
        return allowForm;
    }

    public void setAllowForm(int allowForm) {
        this.allowForm = allowForm;
    }

    public int getAllowFormLimit() {
        return allowFormLimit;
    }

    public void setAllowFormLimit(int allowFormLimit) {
        this.allowFormLimit = allowFormLimit;
    }

    public String getFormParametersSet() {
        return formParametersSet;
    }

    public void setFormParametersSet(String formParametersSet) {
        this.formParametersSet = formParametersSet;
    }

    public int getAllowRich() {
        return allowRich;
    }

    public void setAllowRich(int allowRich) {
        this.allowRich = allowRich;
    }

    public int getAllowRichLimit() {
        return allowRichLimit;
    }

    public void setAllowRichLimit(int allowRichLimit) {
        this.allowRichLimit = allowRichLimit;
    }

    public String getRichParametersSet() {
        return richParametersSet;
    }

    public void setRichParametersSet(String richParametersSet) {
        this.richParametersSet = richParametersSet;
    }

    public int getFeedbackFlag() {
        return feedbackFlag;
    }

    public void setFeedbackFlag(int feedbackFlag) {
        this.feedbackFlag = feedbackFlag;
    }

    public String getNotifyScopeDesc() {
        return notifyScopeDesc;
    }

    public void setNotifyScopeDesc(String notifyScopeDesc) {
        this.notifyScopeDesc = notifyScopeDesc;
    }

    public String getPointName() {
        return pointName;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public String getPointUrl() {
        return pointUrl;
    }

    public void setPointUrl(String pointUrl) {
        this.pointUrl = pointUrl;
    }

    public int getPointShowFortmat() {
        return pointShowFortmat;
    }

    public void setPointShowFortmat(int pointShowFortmat) {
        this.pointShowFortmat = pointShowFortmat;
    }

    public int getUrlType() {
        return urlType;
    }

    public void setUrlType(int urlType) {
        this.urlType = urlType;
    }

    public int getContentLengthLimit() {
        return contentLengthLimit;
    }

    public void setContentLengthLimit(int contentLengthLimit) {
        this.contentLengthLimit = contentLengthLimit;
    }

    public String getSubjectBgcolor() {
        return subjectBgcolor;
    }

    public void setSubjectBgcolor(String subjectBgcolor) {
        this.subjectBgcolor = subjectBgcolor;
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
}
