/*
 * Holds one recent-session entry as a plain serializable bean: identifiers, display name and
 * avatar, top and deleted flags, unread count, timestamps, group type and a reminder setting. Each
 * field is read and written through its own getter and setter, with no checks and no derived
 * values. Because it implements Serializable, every field, including the message strings, travels
 * with the object when it is serialized.
 */
package com.welrozo.im.sdk.communication.course.bean.session;

import java.io.Serializable;
import com.welrozo.im.sdk.communication.course.bean.contacts.type.UCSGroupType;

/**
 * 最近会话实体类
 */
public class UCSSessionPush implements Serializable {

    private long sessionId;//会话ID

    private int sessionType;//会话类型

    /**
     * Display name of the session; null until set, as no default is assigned.
     */
    private String sessionName;

    /**
     * Avatar string for the session, null until set; its form is not checked.
     */
    private String sessionAvatar;

    private boolean isTop = false;//是否置顶，默认否

    private boolean isDel = false;//是否删除，默认否

    private int unReadCount = 0;//未读消息数量

    private long timestamp = 0;//最近时间戳

    private String atMessage;//艾特消息

    private String message;//每条消息的所有信息

    /**
     * Starts as UCSGroupType.GROUP_TYPE_NULL, so an entry whose group type is never set reports
     * that constant.
     */
    private int groupType = UCSGroupType.GROUP_TYPE_NULL;//群组类型：0：一般群组，1：话题组

    private long gotoTimestamp = 0;// 全文搜索，跳转需要的时间戳

    /**
     * Starts at 1 and is stored as an int rather than a boolean; the setter accepts any int
     * unchanged.
     */
    private int reminder = 1;//是否免打扰
    /*=============================获取================================*/

    public long getSessionId() {
        return sessionId;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public int getSessionType() {
        return sessionType;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }

    public boolean isTop() {
        return isTop;
    }

    /**
     * Bean-style name: the property is exposed as top, while the field is isTop.
     */
    public void setTop(boolean top) {
        isTop = top;
    }

    public boolean isDel() {
        return isDel;
    }

    public void setDel(boolean del) {
        isDel = del;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAtMessage() {
        return atMessage;
    }

    public void setAtMessage(String atMessage) {
        this.atMessage = atMessage;
    }

    public String getSessionName() {
        return sessionName;
    }

    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }

    public String getSessionAvatar() {
        return sessionAvatar;
    }

    public void setSessionAvatar(String sessionAvatar) {
        this.sessionAvatar = sessionAvatar;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public long getGotoTimestamp() {
        return gotoTimestamp;
    }

    public void setGotoTimestamp(long gotoTimestamp) {
        this.gotoTimestamp = gotoTimestamp;
    }

    public int getReminder() {
        return reminder;
    }

    public void setReminder(int reminder) {
        this.reminder = reminder;
    }
}
