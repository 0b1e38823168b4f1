package com.welrozo.imsdk;

/*
 * Robolectric shadow of com.welrozo.imsdk.service.BizNotify, part of the stand-in for the native
 * library "imsdk" (see ImEngine): the catalogue of the business notices the stand-in server sends,
 * that is the verification notices of friend, group and enterprise requests (ImEngine.notice), with
 * their events, all in the verify group's session (its id, session type its roleType), and the
 * business notices (ImEngine.business), each type's in its own session. Ids may be given as codes
 * or as numbers.
 */

import com.welrozo.imsdk.service.callback.GetBizGroupCallback;
import com.welrozo.imsdk.service.callback.GetBizGroupsCallback;
import com.welrozo.imsdk.service.callback.GetBizTemplateCallback;
import com.welrozo.imsdk.service.callback.GetBizTemplatesCallback;
import com.welrozo.imsdk.service.callback.GetBizTypeCallback;
import com.welrozo.imsdk.service.callback.GetBizTypesByGroupCallback;
import com.welrozo.imsdk.service.callback.GetBizTypesCallback;
import com.welrozo.imsdk.service.callback.GetEventTemplateCallback;
import com.welrozo.imsdk.service.callback.GetEventTemplatesCallback;
import com.welrozo.imsdk.service.callback.GetNotificationsCallback;
import com.welrozo.imsdk.service.result.BizGroupResult;
import com.welrozo.imsdk.service.result.BizGroupsResult;
import com.welrozo.imsdk.service.result.BizTemplateResult;
import com.welrozo.imsdk.service.result.BizTemplatesResult;
import com.welrozo.imsdk.service.result.BizTypeResult;
import com.welrozo.imsdk.service.result.BizTypesResult;
import com.welrozo.imsdk.service.result.EventTemplateResult;
import com.welrozo.imsdk.service.result.EventTemplatesResult;
import com.welrozo.imsdk.service.result.NotificationsResult;
import com.welrozo.imsdk.types.BizGroup;
import com.welrozo.imsdk.types.BizType;
import com.welrozo.imsdk.types.EventTemplate;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.internal.DoNotInstrument;

import java.util.ArrayList;

@DoNotInstrument
@Implements(className = "com.welrozo.imsdk.service.BizNotify")
public class ShadowBizNotify {

    static final String VERIFY = "verify";
    static final String[][] EVENTS = {
            {"friend", "apply-friend"}, {"group", "apply-group"}, {"group", "invite-group"},
            {"enter", "apply-enter"}, {"enter", "invite-enter"}};

    /**
     * The notices business systems send (ImEngine.business): type code and name, group code and
     * name; each type is the one type of its group.
     */
    static final String[][] BUSINESS = {{"leave", "Leave", "office", "Office"}, {"video", "Video meeting", "meeting", "Meetings"}};

    /** The index in BUSINESS of the type or group given by code or number, -1 for none. */
    static int businessIndex(String id, boolean group) {
        for (int i = 0; i < BUSINESS.length; i++) {
            if (group ? is(id, BUSINESS[i][2], 2 + i) : is(id, BUSINESS[i][0], ImEngine.BIZ_TYPES.length + 1 + i)) {
                return i;
            }
        }
        return -1;
    }

    static BizGroup businessGroup(int i) {
        BizGroup g = new BizGroup();
        g.setId(2 + i);
        g.setGroupCode(BUSINESS[i][2]);
        g.setGroupName(BUSINESS[i][3]);
        g.setVersion((short) 1);
        return g;
    }

    /** The business type of that code (the first for another); its number is the session id of its notices (session type 3). */
    static BizType business(String code) {
        int i = Math.max(0, businessIndex(code, false));
        BizType t = new BizType();
        t.setId(ImEngine.BIZ_TYPES.length + 1 + i);
        t.setBizGroupCode(BUSINESS[i][2]);
        t.setTypeCode(BUSINESS[i][0]);
        t.setTypeName(BUSINESS[i][1]);
        t.setVersion((short) 1);
        return t;
    }

    static BizGroup verifyGroup() {
        BizGroup g = new BizGroup();
        g.setId(1);
        g.setRoleType((short) 3);
        g.setGroupCode(VERIFY);
        g.setGroupName("Verification");
        return g;
    }

    /** The verify notice types. */
    static ArrayList<BizType> types() {
        ArrayList<BizType> list = new ArrayList<>();
        for (int i = 0; i < ImEngine.BIZ_TYPES.length; i++) {
            BizType t = new BizType();
            t.setId(i + 1);
            t.setBizGroupCode(VERIFY);
            t.setTypeCode(ImEngine.BIZ_TYPES[i]);
            t.setTypeName(ImEngine.BIZ_TYPES[i]);
            list.add(t);
        }
        return list;
    }

    static ArrayList<EventTemplate> events() {
        ArrayList<EventTemplate> list = new ArrayList<>();
        for (String[] e : EVENTS) {
            EventTemplate t = new EventTemplate();
            t.setBizTypeCode(e[0]);
            t.setEventCode(e[1]);
            t.setEventName(e[1]);
            list.add(t);
        }
        return list;
    }

    static boolean is(String id, String code, int number) {
        return id != null && (id.equals(code) || id.equals(String.valueOf(number)));
    }

    static BizType type(String id) {
        ArrayList<BizType> all = types();
        for (String[] b : BUSINESS) {
            all.add(business(b[0]));
        }
        for (BizType t : all) {
            if (is(id, t.getTypeCode(), t.getId())) {
                return t;
            }
        }
        return null;
    }

    @Implementation
    protected static int getNotifications(GetNotificationsCallback cb) {
        NotificationsResult r = ImEngine.coded(new NotificationsResult(), ImEngine.loginState());
        ArrayList<BizGroup> groups = new ArrayList<>();
        groups.add(verifyGroup());
        r.setBizGroups(groups);
        r.setBizTypes(types());
        r.setEventTemplates(events());
        r.setBizTemplates(new ArrayList<>());
        return ImEngine.answer(cb::onCompleted, r);
    }

    @Implementation
    protected static int getBizGroups(GetBizGroupsCallback cb) {
        BizGroupsResult r = ImEngine.ok(new BizGroupsResult());
        ArrayList<BizGroup> groups = new ArrayList<>();
        groups.add(verifyGroup());
        r.setBizGroups(groups);
        return ImEngine.answer(cb::onCompleted, r);
    }

    @Implementation
    protected static int getBizGroup(String bizId, GetBizGroupCallback cb) {
        int i = businessIndex(bizId, true);
        BizGroup g = i >= 0 ? businessGroup(i) : verifyGroup();
        boolean found = is(bizId, g.getGroupCode(), g.getId());
        BizGroupResult r = ImEngine.coded(new BizGroupResult(), found ? ImEngine.OK : ImEngine.NOT_FOUND);
        r.setBizGroup(found ? g : null);
        return ImEngine.answer(cb::onCompleted, r);
    }

    @Implementation
    protected static int getBizTypes(GetBizTypesCallback cb) {
        BizTypesResult r = ImEngine.ok(new BizTypesResult());
        r.setBizTypes(types());
        return ImEngine.answer(cb::onCompleted, r);
    }

    @Implementation
    protected static int getBizTypesByGroup(String bizId, GetBizTypesByGroupCallback cb) {
        BizGroup g = verifyGroup();
        BizTypesResult r = ImEngine.ok(new BizTypesResult());
        r.setBizTypes(is(bizId, g.getGroupCode(), g.getId()) ? types() : new ArrayList<>());
        return ImEngine.answer(cb::onCompleted, r);
    }

    @Implementation
    protected static int getBizType(String typeId, GetBizTypeCallback cb) {
        BizType t = type(typeId);
        BizTypeResult r = ImEngine.coded(new BizTypeResult(), t == null ? ImEngine.NOT_FOUND : ImEngine.OK);
        r.setBizType(t);
        return ImEngine.answer(cb::onCompleted, r);
    }

    @Implementation
    protected static int getEventTemplate(String eventTypeId, GetEventTemplateCallback cb) {
        EventTemplate found = null;
        for (EventTemplate t : events()) {
            if (t.getEventCode().equals(eventTypeId)) {
                found = t;
            }
        }
        EventTemplateResult r = ImEngine.coded(new EventTemplateResult(), found == null ? ImEngine.NOT_FOUND : ImEngine.OK);
        r.setEventTemplate(found);
        return ImEngine.answer(cb::onCompleted, r);
    }

    @Implementation
    protected static int getEventTemplates(String bizTypeId, GetEventTemplatesCallback cb) {
        BizType type = type(bizTypeId);
        ArrayList<EventTemplate> list = new ArrayList<>();
        for (EventTemplate t : events()) {
            if (type != null && t.getBizTypeCode().equals(type.getTypeCode())) {
                list.add(t);
            }
        }
        EventTemplatesResult r = ImEngine.ok(new EventTemplatesResult());
        r.setEventTemplates(list);
        return ImEngine.answer(cb::onCompleted, r);
    }

    /** Notices here are events, none of them drawn from a business template. */
    @Implementation
    protected static int getBizTemplate(String templateId, GetBizTemplateCallback cb) {
        return ImEngine.answer(cb::onCompleted, ImEngine.coded(new BizTemplateResult(), ImEngine.NOT_FOUND));
    }

    @Implementation
    protected static int getBizTemplates(String bizTypeId, GetBizTemplatesCallback cb) {
        BizTemplatesResult r = ImEngine.ok(new BizTemplatesResult());
        r.setBizTemplates(new ArrayList<>());
        return ImEngine.answer(cb::onCompleted, r);
    }
}
