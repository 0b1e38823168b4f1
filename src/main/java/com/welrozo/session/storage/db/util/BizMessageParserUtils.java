/*
 * Renders the display text of a business message from a cached event template. Both parseBiz
 * overloads read bizTypeCode, eventCode, version and data from the business JSON, and derive the
 * template row id from eventCode and bizTypeCode. When the stored template's version equals the
 * third part of version, they fill the template's contentFormat with data through MustacheUtil.
 * Otherwise they start an asynchronous template fetch and return an empty string, so a later call
 * can render once the fetched row is stored.
 */
package com.welrozo.session.storage.db.util;

import android.text.TextUtils;

import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.communication.course.bean.biz.UCSEventTemplate;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageBiz;
import com.welrozo.im.sdk.utils.UCSTextUtils;
import com.welrozo.session.UCSSession;
import com.welrozo.session.bean.GetEventTemplateResultBean;
import com.welrozo.session.storage.db.bean.EventTemplateTable;
import com.welrozo.session.storage.db.util.mustache.MustacheUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class BizMessageParserUtils {

    /**
     * Returns an empty string for a null message, empty bizJson, malformed JSON, a version that
     * does not split into exactly three parts, or a missing or outdated template; only the
     * cached-template path yields text.
     */
    public static String parseBiz(UCSMessageBiz ucsMessageBiz) {
        if (ucsMessageBiz == null) {
            return "";
        }

        try {
            String bizJson = ucsMessageBiz.getBizJson();
            if (TextUtils.isEmpty(bizJson)) {
                return "";
            }
            JSONObject bizObject = new JSONObject(bizJson);
            String bizTypeCode = bizObject.optString("bizTypeCode");
            String eventCode = bizObject.optString("eventCode");
            String version = bizObject.optString("version");
            // The id comes from EventTemplateTable.generatePrimaryKey on a row holding just these
            // two codes, so it matches rows stored by loadEventTemplate, which are keyed the same
            // way.
            String eventTemplateTableIdByEventCodeAndBizTypeCode = getEventTemplateTableIdByEventCodeAndBizTypeCode(eventCode, bizTypeCode);
            String data = bizObject.optString("data");
            // Version has the form group-type-template; for "3-7-12" the template version is 12.
            // An absent version splits into one empty part and ends here.
            String[] versions = version.split("-");
            if (versions.length != 3) {
                return "";
            }
            int dataVersion = UCSTextUtils.stringToInt(versions[2]);
            EventTemplateTable load = UCSSession.getEventTemplateDao().load(eventTemplateTableIdByEventCodeAndBizTypeCode);
            if (load != null && load.getVersion() == dataVersion) {//说明事件模版有数据，并且已是最新版本，不需要请求事件模版数据
                return MustacheUtil.queryTemplate(MustacheUtil.getTemplateMap(data), load.getContentFormat());
            } else {
                loadEventTemplate(eventCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same steps as the UCSMessageBiz overload, starting from the raw JSON string.
     */
    public static String parseBiz(String bizJson) {
        if (UCSTextUtils.isEmpty(bizJson)) {
            return "";
        }
        try {
            JSONObject bizObject = new JSONObject(bizJson);
            String bizTypeCode = bizObject.optString("bizTypeCode");
            String eventCode = bizObject.optString("eventCode");
            String version = bizObject.optString("version");
            String eventTemplateTableIdByEventCodeAndBizTypeCode = getEventTemplateTableIdByEventCodeAndBizTypeCode(eventCode, bizTypeCode);
            String data = bizObject.optString("data");
            String[] versions = version.split("-");
            if (versions.length != 3) {
                return "";
            }
            int dataVersion = UCSTextUtils.stringToInt(versions[2]);
            EventTemplateTable load = UCSSession.getEventTemplateDao().load(eventTemplateTableIdByEventCodeAndBizTypeCode);
            if (load != null && load.getVersion() == dataVersion) {//说明事件模版有数据，并且已是最新版本，不需要请求事件模版数据
                return MustacheUtil.queryTemplate(MustacheUtil.getTemplateMap(data), load.getContentFormat());
            } else {
                loadEventTemplate(eventCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    private static void loadEventTemplate(String eventCode) {
        UCSSession.getEventTemplate(eventCode, new IResultReceiver<GetEventTemplateResultBean>() {
            @Override
            public void complete(GetEventTemplateResultBean getEventTemplateResultBean) {
                // Only a successful result is stored; a failure or exception leaves the cache
                // without the row, so the next parseBiz for this event requests it again.
                if (getEventTemplateResultBean.isSuccess()) {//成功
                    UCSEventTemplate eventTemplate = getEventTemplateResultBean.getResult().getEventTemplate();
                    EventTemplateTable eventTemplateTable = eventTemplateToEventTemplateTable(eventTemplate);
                    UCSSession.getEventTemplateDao().insert(eventTemplateTable);
                }
            }

            @Override
            public void onException(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    //通过事件模版的事件code和业务code组合得到事件模版表的id
    private static String getEventTemplateTableIdByEventCodeAndBizTypeCode(String eventCode, String bizTypeCode) {
        // A throwaway row is built only to reuse the key rule of generatePrimaryKey, so lookup ids
        // and stored ids cannot drift apart.
        EventTemplateTable eventTemplateTable = new EventTemplateTable();
        eventTemplateTable.setEventCode(eventCode);
        eventTemplateTable.setBizTypeCode(bizTypeCode);
        eventTemplateTable.generatePrimaryKey();
        String id = eventTemplateTable.getId();
        return id;
    }

    private static EventTemplateTable eventTemplateToEventTemplateTable(UCSEventTemplate ucsEventTemplate) {
        EventTemplateTable eventTemplateTable = new EventTemplateTable();
        eventTemplateTable.setActionType(ucsEventTemplate.getActionType());
        eventTemplateTable.setActionUrl(ucsEventTemplate.getActionUrl());
        eventTemplateTable.setBizTypeCode(ucsEventTemplate.getBizTypeCode());
        eventTemplateTable.setEventName(ucsEventTemplate.getEventName());
        eventTemplateTable.setEventCode(ucsEventTemplate.getEventCode());
        eventTemplateTable.setFeedbackFlag(ucsEventTemplate.getFeedbackFlag());
        eventTemplateTable.setNotifyScopeDesc(ucsEventTemplate.getNotifyScopeDesc());
        eventTemplateTable.setRemark(ucsEventTemplate.getRemark());
        eventTemplateTable.setVersion(ucsEventTemplate.getVersion());
        eventTemplateTable.setContentFormat(ucsEventTemplate.getContentFormat());
        // The key is generated from the template's own eventCode and bizTypeCode, so parseBiz
        // finds this row only when they match the codes in the message, even though the fetch
        // asked by eventCode alone.
        eventTemplateTable.generatePrimaryKey();
        return eventTemplateTable;
    }
}
