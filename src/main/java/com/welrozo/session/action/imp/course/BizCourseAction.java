package com.welrozo.session.action.imp.course;

import com.welrozo.im.sdk.action.ACourseRequestAction;
import com.welrozo.im.sdk.communication.course.remote.function.im.biz.UCSBizNotifyFunction;

/**
 * Sends business-notification requests to the UCSBizNotifyFunction remote. The remote takes the
 * code as the bare parameter string, not as JSON.
 */
public class BizCourseAction extends ACourseRequestAction {

    @Override
    protected Class getDefaultActionClass() {
        return UCSBizNotifyFunction.class;
    }

    public long getNotifications() {
        return requestReqIdRemote("getNotifications");
    }

    public long getBizGroup(String groupCode) {
        return requestReqIdRemote("getBizGroup", groupCode);
    }

    public long getBizGroups() {
        return requestReqIdRemote("getBizGroups");
    }

    public long getBizType(String typeCode) {
        return requestReqIdRemote("getBizType", typeCode);
    }

    public long getBizTypesByGroup(String groupCode) {
        return requestReqIdRemote("getBizTypesByGroup", groupCode);
    }

    public long getEventTemplate(String eventCode) {
        return requestReqIdRemote("getEventTemplate", eventCode);
    }

    public long getEventTemplates(String bizTypeCode) {
        return requestReqIdRemote("getEventTemplates", bizTypeCode);
    }

    public long getBizTemplate(String templateCode) {
        return requestReqIdRemote("getBizTemplate", templateCode);
    }

    public long getBizTemplates(String bizTypeCode) {
        return requestReqIdRemote("getBizTemplates", bizTypeCode);
    }
}
