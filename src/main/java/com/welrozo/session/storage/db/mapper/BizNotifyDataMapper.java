/*
 * Converts business notification beans (groups, types, templates and event templates) into
 * greenDAO table entities by copying each field one to one. Every single-item method returns null
 * for null input. Each list overload runs the single-item method on every element and drops the
 * nulls it returns, so the result can be shorter than the input but is never null unless the list
 * itself was. Group and type rows take their id from the source bean, while template and event
 * template rows call generatePrimaryKey on the finished entity.
 */
package com.welrozo.session.storage.db.mapper;

import com.welrozo.im.sdk.communication.course.bean.biz.UCSBizGroup;
import com.welrozo.im.sdk.communication.course.bean.biz.UCSBizTemplate;
import com.welrozo.im.sdk.communication.course.bean.biz.UCSBizType;
import com.welrozo.im.sdk.communication.course.bean.biz.UCSEventTemplate;
import com.welrozo.session.storage.db.bean.BizGroupTable;
import com.welrozo.session.storage.db.bean.BizTemplateTable;
import com.welrozo.session.storage.db.bean.BizTypeTable;
import com.welrozo.session.storage.db.bean.EventTemplateTable;

import java.util.ArrayList;
import java.util.List;

public class BizNotifyDataMapper {
    public static BizGroupTable bizGroup2Table(UCSBizGroup bizGroup) {
        if (bizGroup == null) {
            return null;
        }

        BizGroupTable groupTable = new BizGroupTable();
        // Every field is copied as is, with no defaults or checks, so null values in the bean stay
        // null in the row.
        groupTable.setGroupCode(bizGroup.getGroupCode());
        groupTable.setGroupImgUrl(bizGroup.getGroupImgUrl());
        groupTable.setGroupName(bizGroup.getGroupName());
        groupTable.setGroupType(bizGroup.getGroupType());
        groupTable.setMaxShowSize(bizGroup.getMaxShowSize());
        groupTable.setVersion(bizGroup.getVersion());
        groupTable.setRemark(bizGroup.getRemark());
        groupTable.setTitleShowFortmat(bizGroup.getTitleShowFortmat());
        // The source id becomes the row id, so converting the same group twice yields two rows
        // with the same key.
        groupTable.setId(bizGroup.getId());
        groupTable.setRoleType(bizGroup.getRoleType());

        return groupTable;
    }

    /**
     * Example: three groups with a null in the middle yield a two-element list in the original
     * order, and an empty list yields an empty list, not null.
     */
    public static List<BizGroupTable> bizGroup2Table(List<UCSBizGroup> bizGroups) {
        if (bizGroups == null) {
            return null;
        }
        List<BizGroupTable> bizGroupsTables = new ArrayList<BizGroupTable>();
        // The call inside is resolved by the element type, so it reaches the single-bean overload
        // rather than recursing on the list.
        for (UCSBizGroup bizData : bizGroups) {
            BizGroupTable bizDataTable = bizGroup2Table(bizData);
            if (bizDataTable != null) {
                bizGroupsTables.add(bizDataTable);
            }
        }

        return bizGroupsTables;
    }

    public static BizTypeTable bizType2Table(UCSBizType bizType) {
        if (bizType == null) {
            return null;
        }

        BizTypeTable typeTable = new BizTypeTable();
        typeTable.setBizGroupCode(bizType.getBizGroupCode());
        typeTable.setTypeName(bizType.getTypeName());
        typeTable.setTypeCode(bizType.getTypeCode());
        typeTable.setAggregateFlag(bizType.getAggregateFlag());
        typeTable.setAggregateNum(bizType.getAggregateNum());
        typeTable.setPcRemindType(bizType.getPcRemindType());
        typeTable.setMobileRemindType(bizType.getMobileRemindType());
        typeTable.setPcContentShowFormat(bizType.getPcContentShowFormat());
        typeTable.setMaxShowSize(bizType.getMaxShowSize());
        typeTable.setRemark(bizType.getRemark());
        typeTable.setTitleShowFortmat(bizType.getTitleShowFortmat());
        typeTable.setTypeImgUrl(bizType.getTypeImgUrl());
        typeTable.setPrefixUrl(bizType.getPrefixUrl());
        typeTable.setExpiredDays(bizType.getExpiredDays());
        typeTable.setVersion(bizType.getVersion());
        // As with groups, the row id is copied from the bean rather than generated.
        typeTable.setId(bizType.getId());
        typeTable.setRoleType(bizType.getRoleType());

        return typeTable;
    }

    /**
     * Null elements are skipped the same way as in the group overload, and the order is kept.
     */
    public static List<BizTypeTable> bizType2Table(List<UCSBizType> bizTypes) {
        if (bizTypes == null) {
            return null;
        }
        List<BizTypeTable> bizTypesTables = new ArrayList<BizTypeTable>();
        for (UCSBizType bizData : bizTypes) {
            BizTypeTable BizType2Table = bizType2Table(bizData);
            if (BizType2Table != null) {
                bizTypesTables.add(BizType2Table);
            }
        }

        return bizTypesTables;
    }

    public static BizTemplateTable bizTemplate2Table(UCSBizTemplate bizTemplate) {
        if (bizTemplate == null) {
            return null;
        }

        BizTemplateTable template = new BizTemplateTable();
        // The parameter-set fields, such as requestParametersSet, formParametersSet and
        // richParametersSet, are copied exactly as the bean holds them, with no parsing here.
        template.setBizTypeCode(bizTemplate.getBizTypeCode());
        template.setTemplateName(bizTemplate.getTemplateName());
        template.setTemplateCode(bizTemplate.getTemplateCode());
        template.setRequestParametersSet(bizTemplate.getRequestParametersSet());
        template.setOrganizationRelation(bizTemplate.getOrganizationRelation());
        template.setMultiImageText(bizTemplate.getMultiImageText());
        template.setMultiLimit(bizTemplate.getMultiLimit());
        template.setImagePosition(bizTemplate.getImagePosition());
        template.setAllowAttach(bizTemplate.getAllowAttach());
        template.setAllowAttachLimit(bizTemplate.getAllowAttachLimit());
        template.setAllowForm(bizTemplate.getAllowForm());
        template.setAllowFormLimit(bizTemplate.getAllowFormLimit());
        template.setFormParametersSet(bizTemplate.getFormParametersSet());
        template.setAllowRich(bizTemplate.getAllowRich());
        template.setAllowRichLimit(bizTemplate.getAllowRichLimit());
        template.setRichParametersSet(bizTemplate.getRichParametersSet());
        template.setFeedbackFlag(bizTemplate.getFeedbackFlag());
        template.setNotifyScopeDesc(bizTemplate.getNotifyScopeDesc());
        template.setPointName(bizTemplate.getPointName());
        template.setPointUrl(bizTemplate.getPointUrl());
        template.setPointShowFortmat(bizTemplate.getPointShowFortmat());
        template.setUrlType(bizTemplate.getUrlType());
        template.setContentLengthLimit(bizTemplate.getContentLengthLimit());
        template.setSubjectBgcolor(bizTemplate.getSubjectBgcolor());
        template.setVersion(bizTemplate.getVersion());
        template.setRemark(bizTemplate.getRemark());
        // generatePrimaryKey runs only after every field has been copied. Unlike groups and types,
        // no id is read from the source bean.
        template.generatePrimaryKey();

        return template;
    }

    public static List<BizTemplateTable> bizTemplate2Table(List<UCSBizTemplate> bizTemplates) {
        if (bizTemplates == null) {
            return null;
        }
        List<BizTemplateTable> templateTables = new ArrayList<BizTemplateTable>();
        for (UCSBizTemplate bizTemplate : bizTemplates) {
            BizTemplateTable template = bizTemplate2Table(bizTemplate);
            if (template != null) {
                templateTables.add(template);
            }
        }

        return templateTables;
    }

    /**
     * UCSEventTemplate 实例转换为数据库实例
     */
    public static EventTemplateTable EventTemplate2Table(UCSEventTemplate ucsEventTemplate) {
        // A null bean maps to null, which the list overload below filters out.
        if (ucsEventTemplate == null) {
            return null;
        }

        EventTemplateTable table = new EventTemplateTable();
        table.setRemark(ucsEventTemplate.getRemark());
        table.setBizTypeCode(ucsEventTemplate.getBizTypeCode());
        table.setEventName(ucsEventTemplate.getEventName());
        table.setEventCode(ucsEventTemplate.getEventCode());
        table.setContentFormat(ucsEventTemplate.getContentFormat());
        table.setActionType(ucsEventTemplate.getActionType());
        table.setActionUrl(ucsEventTemplate.getActionUrl());
        table.setNotifyScopeDesc(ucsEventTemplate.getNotifyScopeDesc());
        table.setFeedbackFlag(ucsEventTemplate.getFeedbackFlag());
        table.setVersion(ucsEventTemplate.getVersion());
        // As with templates, the key is set by generatePrimaryKey after all fields are copied, not
        // taken from the bean.
        table.generatePrimaryKey();

        return table;
    }

    /**
     * UCSEventTemplate 列表转换为数据库实例列表
     */
    public static List<EventTemplateTable> EventTemplate2Table(List<UCSEventTemplate> ucsEventTemplates) {
        // Only a null list returns null. Null elements inside it are dropped, and the rest keep
        // their order.
        if (ucsEventTemplates == null) {
            return null;
        }
        List<EventTemplateTable> templateTables = new ArrayList<EventTemplateTable>();
        for (UCSEventTemplate bizTemplate : ucsEventTemplates) {
            EventTemplateTable template = EventTemplate2Table(bizTemplate);
            if (template != null) {
                templateTables.add(template);
            }
        }

        return templateTables;
    }
}
