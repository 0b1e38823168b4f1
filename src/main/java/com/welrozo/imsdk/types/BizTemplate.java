/*
 * Plain mutable holder for one business template's settings: string codes and parameter sets, a
 * Reminder choice, and many short-valued limits and flags. Every field has a default, so a new
 * object reads as empty strings, zeros and REMINDER_NO rather than nulls. Getters return fields
 * directly and setters overwrite them with no checking, so none of the limits is enforced or
 * cross-checked here, for example multiLimit against multiImageText.
 */
package com.welrozo.imsdk.types;

/**
 * 企业号业务模板信息
 */
public final class BizTemplate {
    /** 业务类型编码 **/
    private String bizTypeCode = "";
    /** 模板名称 **/
    private String templateName = "";
    /** 模板编码 **/
    private String templateCode = "";
    /** 请求参数的集合 **/
    private String requestParametersSet = "";
    /** 部门或权限控制标志 **/
    private short organizationRelation = 0;
    /** 是否支持多图文 **/
    private short multiImageText = 0;
    /** 多图文条数限制 **/
    private short multiLimit = 0;
    /** 企业号业务图片位置 **/
    private short imagePosition = 0;
    /** 是否允许有附件 **/
    private short allowAttach = 0;
    /** 附件的个数限制 **/
    private short allowAttachLimit = 0;
    /** 是否允许有表单 **/
    private short allowForm = 0;
    /** 表单的个数限制 **/
    private short allowFormLimit = 0;
    /** 允许填写的表单参数集合 **/
    private String formParametersSet = "";
    /** 是否允许有富文本框 **/
    private short allowRich = 0;
    /** 富文本框内容限制 **/
    private short allowRichLimit = 0;
    /** 填写在富文本框中的可配置参数 **/
    private String richParametersSet = "";
    /** 是否有反馈 **/
    private short feedbackFlag = 0;
    /** 消息提醒 **/
    private Reminder reminder = Reminder.REMINDER_NO;
    /** 重复提醒的星期数 **/
    private short count = 0;
    /** 提醒的范围 **/
    private String notifyScopeDesc = "";
    /** 点标题的名称 **/
    private String pointName = "";
    /** 点的标题链接 **/
    private String pointUrl = "";
    /** 点的展示方式 **/
    private short pointShowFortmat = 0;
    /** URL形式的类型 **/
    private short urlType = 0;
    /** 正文文件的大小限制 **/
    private short contentLengthLimit = 0;
    /** 主题栏背景颜色 **/
    private String subjectBgcolor = "";
    /** 模板版本号 **/
    private short version = 0;
    /** 对模板的详细说明 **/
    private String remark = "";

    /**
     * 构造函数
     */
    public BizTemplate(){
        // The field initializers run after this super() call, so every field has its default
        // before the constructor finishes.
        super();
    }

    /**
     * 获取业务类型编码
     * @return
     */
    public String getBizTypeCode() {
        return bizTypeCode;
    }
    /**
     * 设置业务类型编码
     * @param bizTypeCode
     */
    public void setBizTypeCode(String bizTypeCode) {
        // No format check; null or an empty string is stored as is and returned by getBizTypeCode.
        this.bizTypeCode = bizTypeCode;
    }

    /**
     * 获取模板名称
     * @return
     */
    public String getTemplateName() {
        return templateName;
    }
    /**
     * 设置模板名称
     * @param templateName
     */
    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    /**
     * 获取模板编码
     * @return
     */
    public String getTemplateCode() {
        return templateCode;
    }
    /**
     * 设置模板编码
     * @param templateCode
     */
    public void setTemplateCode(String templateCode) {
        // The template code is kept independently of bizTypeCode; nothing here ties the two
        // together.
        this.templateCode = templateCode;
    }

    /**
     * 获取请求参数的集合
     * @return
     */
    public String getRequestParametersSet() {
        return requestParametersSet;
    }
    /**
     * 设置请求参数的集合
     * @param requestParametersSet
     */
    public void setRequestParametersSet(String requestParametersSet) {
        // Stores the raw string; its layout is not parsed or validated in this class.
        this.requestParametersSet = requestParametersSet;
    }

    /**
     * 返回部门或权限控制标志
     * @return
     */
    public short getOrganizationRelation() {
        return organizationRelation;
    }
    /**
     * 设置部门或权限控制标志
     * @param organizationRelation
     */
    public void setOrganizationRelation(short organizationRelation) {
        // Takes a short, so an int argument needs a cast; (short) 40000 wraps to -25536 with no
        // error.
        this.organizationRelation = organizationRelation;
    }

    /**
     * 获取是否支持多图文
     * @return
     */
    public short getMultiImageText() {
        return multiImageText;
    }
    /**
     * 设置是否支持多图文
     * @param multiImageText
     */
    public void setMultiImageText(short multiImageText) {
        // Any short is accepted; this class does not restrict the flag to particular values.
        this.multiImageText = multiImageText;
    }

    /**
     * 获取多图文条数限制
     * @return
     */
    public short getMultiLimit() {
        return multiLimit;
    }
    /**
     * 设置多图文条数限制
     * @param multiLimit
     */
    public void setMultiLimit(short multiLimit) {
        // The limit is stored even if multiImageText is 0; the two are not cross-checked.
        this.multiLimit = multiLimit;
    }

    /**
     * 获取企业号业务图片位置
     * @return
     */
    public short getImagePosition() {
        return imagePosition;
    }
    /**
     * 设置企业号业务图片位置
     * @param imagePosition
     */
    public void setImagePosition(short imagePosition) {
        // Stored as given; no range is applied.
        this.imagePosition = imagePosition;
    }

    /**
     * 获取是否允许有附件
     * @return
     */
    public short getAllowAttach() {
        return allowAttach;
    }
    /**
     * 设置是否允许有附件
     * @param allowAttach
     */
    public void setAllowAttach(short allowAttach) {
        // Any short is accepted; the flag and allowAttachLimit are set separately.
        this.allowAttach = allowAttach;
    }

    /**
     * 获取附件的个数限制
     * @return
     */
    public short getAllowAttachLimit() {
        return allowAttachLimit;
    }
    /**
     * 设置附件的个数限制
     * @param allowAttachLimit
     */
    public void setAllowAttachLimit(short allowAttachLimit) {
        // Negative values are stored too, since nothing checks the sign.
        this.allowAttachLimit = allowAttachLimit;
    }

    /**
     * 获取是否允许有表单
     * @return
     */
    public short getAllowForm() {
        return allowForm;
    }
    /**
     * 设置是否允许有表单
     * @param allowForm
     */
    public void setAllowForm(short allowForm) {
        // Independent of allowFormLimit and formParametersSet; each keeps whatever was last set.
        this.allowForm = allowForm;
    }

    /**
     * 获取表单的个数限制
     * @return
     */
    public short getAllowFormLimit() {
        return allowFormLimit;
    }
    /**
     * 设置表单的个数限制
     * @param allowFormLimit
     */
    public void setAllowFormLimit(short allowFormLimit) {
        this.allowFormLimit = allowFormLimit;
    }

    /**
     * 获取允许填写的表单参数集合
     * @return
     */
    public String getFormParametersSet() {
        return formParametersSet;
    }
    /**
     * 设置允许填写的表单参数集合
     * @param formParametersSet
     */
    public void setFormParametersSet(String formParametersSet) {
        // Kept as an unparsed string.
        this.formParametersSet = formParametersSet;
    }

    /**
     * 获取是否允许有富文本框
     * @return
     */
    public short getAllowRich() {
        return allowRich;
    }
    /**
     * 设置是否允许有富文本框
     * @param allowRich
     */
    public void setAllowRich(short allowRich) {
        // Set separately from allowRichLimit and richParametersSet, with no consistency check.
        this.allowRich = allowRich;
    }

    /**
     * 获取富文本框内容限制
     * @return
     */
    public short getAllowRichLimit() {
        return allowRichLimit;
    }
    /**
     * 设置富文本框内容限制
     * @param allowRichLimit
     */
    public void setAllowRichLimit(short allowRichLimit) {
        // A short caps the value at 32767, so larger limits cannot be represented.
        this.allowRichLimit = allowRichLimit;
    }

    /**
     * 获取填写在富文本框中的可配置参数
     * @return
     */
    public String getRichParametersSet() {
        return richParametersSet;
    }
    /**
     * 设置填写在富文本框中的可配置参数
     * @param richParametersSet
     */
    public void setRichParametersSet(String richParametersSet) {
        this.richParametersSet = richParametersSet;
    }

    /**
     * 获取是否有反馈
     * @return
     */
    public short getFeedbackFlag() {
        return feedbackFlag;
    }
    /**
     * 设置是否有反馈
     * @param feedbackFlag
     */
    public void setFeedbackFlag(short feedbackFlag) {
        // Any short is accepted.
        this.feedbackFlag = feedbackFlag;
    }

    /**
     * 获取消息提醒
     * @return
     */
    public Reminder getReminder() {
        // Starts as REMINDER_NO but returns null if setReminder was given null.
        return reminder;
    }
    /**
     * 设置消息提醒
     * @param reminder
     */
    public void setReminder(Reminder reminder) {
        // The reference is stored with no null check, replacing the REMINDER_NO default.
        this.reminder = reminder;
    }

    /**
     * 获取重复提醒的星期数
     * @return
     */
    public short getCount() {
        // Returns 0 until setCount is called.
        return count;
    }
    /**
     * 设置重复提醒的星期数
     * @param count
     */
    public void setCount(short count) {
        // Stored regardless of the current reminder setting.
        this.count = count;
    }

    /**
     * 获取提醒的范围
     * @return
     */
    public String getNotifyScopeDesc() {
        return notifyScopeDesc;
    }
    /**
     * 设置提醒的范围
     * @param notifyScopeDesc
     */
    public void setNotifyScopeDesc(String notifyScopeDesc) {
        // Stored as a plain string, not parsed.
        this.notifyScopeDesc = notifyScopeDesc;
    }

    /**
     * 获取点标题的名称
     * @return
     */
    public String getPointName() {
        return pointName;
    }
    /**
     * 设置点标题的名称
     * @param pointName
     */
    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    /**
     * 获取点的标题链接
     * @return
     */
    public String getPointUrl() {
        return pointUrl;
    }
    /**
     * 设置点的标题链接
     * @param pointUrl
     */
    public void setPointUrl(String pointUrl) {
        // The link is kept as a raw string; it is not checked or normalized.
        this.pointUrl = pointUrl;
    }

    /**
     * 获取点的展示方式
     * @return
     */
    public short getPointShowFortmat() {
        return pointShowFortmat;
    }
    /**
     * 设置点的展示方式
     * @param pointShowFortmat
     */
    public void setPointShowFortmat(short pointShowFortmat) {
        // Accepts any short, independently of pointName and pointUrl.
        this.pointShowFortmat = pointShowFortmat;
    }

    /**
     * 获取URL形式的类型
     * @return
     */
    public short getUrlType() {
        return urlType;
    }
    /**
     * 设置URL形式的类型
     * @param urlType
     */
    public void setUrlType(short urlType) {
        // Any short is accepted; urlType is not compared with pointUrl.
        this.urlType = urlType;
    }

    /**
     * 返回正文文件的大小限制
     * @return
     */
    public short getContentLengthLimit() {
        return contentLengthLimit;
    }
    /**
     * 设置正文文件的大小限制
     * @param contentLengthLimit
     */
    public void setContentLengthLimit(short contentLengthLimit) {
        // Zero or negative limits are stored unchanged.
        this.contentLengthLimit = contentLengthLimit;
    }

    /**
     * 获取主题栏背景颜色
     * @return
     */
    public String getSubjectBgcolor() {
        return subjectBgcolor;
    }
    /**
     * 设置主题栏背景颜色
     * @param subjectBgcolor
     */
    public void setSubjectBgcolor(String subjectBgcolor) {
        // Stored as given; no color format is checked.
        this.subjectBgcolor = subjectBgcolor;
    }

    /**
     * 获取模板版本号
     * @return
     */
    public short getVersion() {
        return version;
    }
    /**
     * 设置模板版本号
     * @param version
     */
    public void setVersion(short version) {
        // Overwritten directly; nothing compares it with the previous version or increments it.
        this.version = version;
    }

    /**
     * 获取对模板的详细说明
     * @return
     */
    public String getRemark() {
        return remark;
    }
    /**
     * 设置对模板的详细说明
     * @param remark
     */
    public void setRemark(String remark) {
        // Null replaces the empty-string default.
        this.remark = remark;
    }
}
