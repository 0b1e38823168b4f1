package com.welrozo.session.storage.db.entity;

import com.welrozo.im.sdk.communication.course.bean.contacts.type.UCSGroupType;

/**
 * Fresh info of a session's peer, group or group member. Empty strings leave the stored title and
 * avatar alone; groupType and reminder stay -1 when not known.
 */
public class SessionUpdateInfoEntity {
    private int sessionType;
    private long sessionId;
    private String avatar;
    private String name;
    private int groupType = UCSGroupType.GROUP_TYPE_NULL;
    private int reminder = -1;
    private long memberId;

    public SessionUpdateInfoEntity(int sessionType, long sessionId) {
        this.sessionType = sessionType;
        this.sessionId = sessionId;
    }

    public int getSessionType() {
        return sessionType;
    }

    public long getSessionId() {
        return sessionId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public int getReminder() {
        return reminder;
    }

    public void setReminder(int reminder) {
        this.reminder = reminder;
    }

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }
}
