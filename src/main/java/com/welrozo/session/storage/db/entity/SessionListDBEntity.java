/*
 * Holds one row of the session list in memory and converts it to and from the SessionListTable
 * storage bean. sessionListTable2Entity reads a table row into an entity, rebuilding the last
 * message and, when the row's special type is nonzero, a special message as SessionListMsgDBEntity
 * objects; sessionListEntity2Table writes the flat columns back. buildNewEntity produces a second
 * entity for the same session that shares the two message objects with its source. The id is fixed
 * in the constructor from sessionId and sessionType and has no setter, so a session's key cannot
 * change after creation.
 */
package com.welrozo.session.storage.db.entity;

import com.welrozo.im.sdk.utils.UCSTextUtils;
import com.welrozo.session.storage.db.bean.SessionListTable;
import com.welrozo.im.sdk.communication.course.bean.contacts.type.UCSGroupType;

/**
 * 云信会话列表实体对象
 *
 */

public class SessionListDBEntity {

    /**
     * 会话列表项Id，由 sessionId 和 sessionType 生成
     */
    private String id;
    /**
     * 对方ID
     */
    private long sessionId;
    /**
     * 会话类型
     */
    private int sessionType;

    /**
     * 会话项类型
     */
    private int sessionItemType = 0;

    /**
     * 业务标识码
     */
    private String bizTypeCode;

    /**
     * 是否置顶
     */
    private boolean isTop = false;
    /**
     * 未读数
     */
    private int unReadCount = 0;
    /**
     * 第一条未读消息时间
     */
    private long firstUnreadMsgTime;
    /**
     * 是否已删除
     */
    private boolean isDel = false;
    /**
     * 是否需要提醒
     */
    private boolean isRemind = true;
    /**
     * 信息是否需要重新更新  当名字或其它变化时进行更新
     */
    private boolean isNeedUpdateInfo = true;
    /**
     * 如果是群信息则显示群头像 如果是单聊则显示头像
     */
    private String avatar;
    /**
     * 名字  如果是群信息则显示群名字 如果是单聊则显示名字
     */
    private String title;
    /**
     * 群类型
     */
    private int groupType = UCSGroupType.GROUP_TYPE_NULL;
    /**
     * 列表刷新时间
     */
    private long refreshTime = 0;
    /**
     * 最近的一条消息
     */
    private SessionListMsgDBEntity lastMsg;
    /**
     * 特殊的一条消息
     */
    private SessionListMsgDBEntity specialMsg;

    /**
     * 未解析的文本
     */
    private String noAnalysisContent;

    /**
     * Derives id through SessionListTable.makeId from the same two values the converters later
     * pass to SessionListTable.init, so an entity and the row written from it are keyed by the
     * same pair; every other field starts at its declared default, for example unread count 0,
     * reminders on and group type GROUP_TYPE_NULL.
     */
    public SessionListDBEntity(long sessionId, int sessionType) {
        this.id = SessionListTable.makeId(sessionId, sessionType);
        this.sessionId = sessionId;
        this.sessionType = sessionType;
    }

    public String getId() {
        return id;
    }

    public long getSessionId() {
        return sessionId;
    }

    public int getSessionType() {
        return sessionType;
    }

    public int getSessionItemType() {
        return sessionItemType;
    }

    public String getBizTypeCode() {
        return bizTypeCode;
    }

    public boolean isTop() {
        return isTop;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public long getFirstUnreadMsgTime() {
        return firstUnreadMsgTime;
    }

    public boolean isDel() {
        return isDel;
    }

    public boolean isRemind() {
        return isRemind;
    }

    public boolean isNeedUpdateInfo() {
        return isNeedUpdateInfo;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTitle() {
        return title;
    }

    public int getGroupType() {
        return groupType;
    }

    public long getRefreshTime() {
        return refreshTime;
    }

    public SessionListMsgDBEntity getLastMsg() {
        return lastMsg;
    }

    public SessionListMsgDBEntity getSpecialMsg() {
        return specialMsg;
    }

    public void setSessionItemType(int sessionItemType) {
        this.sessionItemType = sessionItemType;
    }

    public void setBizTypeCode(String bizTypeCode) {
        this.bizTypeCode = bizTypeCode;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public void setFirstUnreadMsgTime(long firstUnreadMsgTime) {
        this.firstUnreadMsgTime = firstUnreadMsgTime;
    }

    public void setDel(boolean del) {
        isDel = del;
    }

    public void setRemind(boolean remind) {
        isRemind = remind;
    }

    public void setNeedUpdateInfo(boolean needUpdateInfo) {
        isNeedUpdateInfo = needUpdateInfo;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    /**
     * The argument goes through UCSTextUtils.timeTo16LengthTime rather than being stored as given,
     * so getRefreshTime need not equal what was passed; both converters and buildNewEntity copy
     * refresh time through this setter, so the value is run through it again on every copy.
     */
    public void setRefreshTime(long refreshTime) {
        this.refreshTime = UCSTextUtils.timeTo16LengthTime(refreshTime);
    }

    public void setLastMsg(SessionListMsgDBEntity lastMsg) {
        this.lastMsg = lastMsg;
    }

    public void setSpecialMsg(SessionListMsgDBEntity specialMsg) {
        this.specialMsg = specialMsg;
    }

    public String getNoAnalysisContent() {
        return noAnalysisContent;
    }

    public void setNoAnalysisContent(String noAnalysisContent) {
        this.noAnalysisContent = noAnalysisContent;
    }

    /**
     * toEntity
     */
    public static SessionListDBEntity sessionListTable2Entity(SessionListTable data) {
        // A null row yields null instead of an entity, so callers must check the result before
        // use.
        if (data == null) {
            return null;
        }
        // The id is rebuilt from session id and type rather than read from a stored id column, so
        // the entity's key always matches its session pair.
        SessionListDBEntity entity = new SessionListDBEntity(data.getSessionId(), data.getSessionType());
        entity.setSessionItemType(data.getSessionItemType());
        entity.setBizTypeCode(data.getBizTypeCode());
        entity.setTop(data.isTop());
        entity.setUnReadCount(data.getUnReadCount());
        entity.setDel(data.isDel());
        entity.setRemind(data.isRemind());
        entity.setNeedUpdateInfo(data.isNeedUpdateInfo());
        entity.setAvatar(data.getAvatar());
        entity.setTitle(data.getTitle());
        entity.setGroupType(data.getGroupType());
        entity.setFirstUnreadMsgTime(data.getFirstUnreadMsgTime());
        entity.setRefreshTime(data.getRefreshTime());
        entity.setNoAnalysisContent(data.getNoAnalysisContent());
        // A last-message object is always built, even when the row's last-message columns are
        // unset, so getLastMsg on a converted entity is never null; its specialType stays 0 and
        // its noAnalysisContent stays null.
        entity.setLastMsg(new SessionListMsgDBEntity(data.getLastMsgTime(), data.getLastMsgState(), data.getLastMsgContent(),
                data.getLastMsgSenderId(), data.getLastMsgSenderName(), data.getLastMsgType()));

        // Special type 0 means no special message, so the entity gets null; any other value builds
        // the message from the special columns and keeps the stored type, e.g. a row with special
        // type 2 yields a special message whose getSpecialType returns 2.
        if (data.getSpecialType() == 0) {
            entity.setSpecialMsg(null);
        } else {
            SessionListMsgDBEntity specialMsgEntity = new SessionListMsgDBEntity(data.getSpecialMsgTime(), data.getSpecialMsgState(),
                    data.getSpecialMsgContent(), data.getSpecialMsgSenderId(),
                    data.getSpecialMsgSenderName(), data.getSpecialMsgType());
            specialMsgEntity.setSpecialType(data.getSpecialType());
            entity.setSpecialMsg(specialMsgEntity);
        }

        return entity;
    }

    /**
     * toTable
     */
    public static SessionListTable sessionListEntity2Table(SessionListDBEntity entity) {
        // A null entity yields null rather than an empty row.
        if (entity == null) {
            return null;
        }
        SessionListTable data = new SessionListTable();
        // init receives the same session id and type that produced the entity's id, so the written
        // row stays keyed to this session.
        data.init(entity.getSessionId(), entity.getSessionType());
        data.setSessionItemType(entity.getSessionItemType());
        data.setBizTypeCode(entity.getBizTypeCode());
        data.setTop(entity.isTop());
        data.setUnReadCount(entity.getUnReadCount());
        data.setDel(entity.isDel());
        data.setRemind(entity.isRemind());
        data.setNeedUpdateInfo(entity.isNeedUpdateInfo());
        data.setAvatar(entity.getAvatar());
        data.setTitle(entity.getTitle());
        data.setGroupType(entity.getGroupType());
        data.setFirstUnreadMsgTime(entity.getFirstUnreadMsgTime());
        data.setRefreshTime(entity.getRefreshTime());
        data.setNoAnalysisContent(entity.getNoAnalysisContent());
        SessionListMsgDBEntity lastMsgEntity = entity.getLastMsg();
        // With no last message the table's last-message setter is skipped, leaving those columns
        // as init left them.
        if (null != lastMsgEntity) {
            data.setLastMsg(lastMsgEntity.getMsgTime(), lastMsgEntity.getMsgState(), lastMsgEntity.getMsgContent(),
                    lastMsgEntity.getMsgSenderId(), lastMsgEntity.getMsgSenderName(), lastMsgEntity.getMsgType());
        }
        SessionListMsgDBEntity specialMsgEntity = entity.getSpecialMsg();
        // A missing special message clears the row's special marker through resetSpecialType
        // instead of writing any special-message columns.
        if (null == specialMsgEntity) {
            data.resetSpecialType();
        } else {
            // The special type written is the literal 1, not specialMsgEntity.getSpecialType(), so
            // reading the row back gives a special message of type 1 whatever type the entity
            // held; because 1 is nonzero, sessionListTable2Entity will rebuild that message.
            data.setSpecialMsg(1, specialMsgEntity.getMsgTime(), specialMsgEntity.getMsgState(),
                    specialMsgEntity.getMsgContent(), specialMsgEntity.getMsgSenderId(),
                    specialMsgEntity.getMsgSenderName(), specialMsgEntity.getMsgType());
        }
        return data;
    }

    /**
     * Copies every field into a new entity for the same session, but lastMsg and specialMsg are
     * the same objects as in tmpEntity, so setMsgState or setMsgSenderName on one entity's message
     * shows in the other. A null tmpEntity throws NullPointerException on its first getter call.
     */
    public static SessionListDBEntity buildNewEntity(SessionListDBEntity tmpEntity) {
        SessionListDBEntity entity = new SessionListDBEntity(tmpEntity.getSessionId(), tmpEntity.getSessionType());
        entity.setSessionItemType(tmpEntity.getSessionItemType());
        entity.setBizTypeCode(tmpEntity.getBizTypeCode());
        entity.setTop(tmpEntity.isTop());
        entity.setUnReadCount(tmpEntity.getUnReadCount());
        entity.setDel(tmpEntity.isDel());
        entity.setRemind(tmpEntity.isRemind());
        entity.setNeedUpdateInfo(tmpEntity.isNeedUpdateInfo());
        entity.setAvatar(tmpEntity.getAvatar());
        entity.setTitle(tmpEntity.getTitle());
        entity.setNoAnalysisContent(tmpEntity.getNoAnalysisContent());
        entity.setGroupType(tmpEntity.getGroupType());
        entity.setFirstUnreadMsgTime(tmpEntity.getFirstUnreadMsgTime());
        entity.setRefreshTime(tmpEntity.getRefreshTime());
        entity.setLastMsg(tmpEntity.getLastMsg());
        entity.setSpecialMsg(tmpEntity.getSpecialMsg());
        return entity;
    }
}
