/*
 * Models one row of the session list: its identity, display data, unread and deletion state, the
 * latest message, and a separate special-message slot such as an @-mention. The row key is built
 * by makeId from sessionId, the separator and sessionType, and init sets that key together with
 * the two parts it comes from. setLastMsg and setSpecialMsg each overwrite a whole message group
 * in one call, while resetSpecialType clears the special group back to zeros and empty strings.
 * Apart from these, every method stores or returns a single field. Several boolean flags have two
 * accessor pairs that share one field.
 */
package com.welrozo.session.storage.db.bean;

import android.support.annotation.NonNull;

public class SessionListTable {
    /**
     * Joins the two id parts. Changing this value changes every key makeId produces, so keys built
     * before and after such a change would not match.
     */
    public static final String TABLE_ID_SEPARATOR = "_";

    /**
     * 系统主键ID（sessionId_sessionType）
     */
    private String id;
    /**
     * 会话ID
     */
    private long sessionId;
    /**
     * 会话类型（UCSSessionType）
     */
    private int sessionType;
    /**
     * 会话创建时间
     */
    private long sessionCreateTime;
    /**
     * 会话类型名（ 会话列表item的类型，用于区分会话列表中展示消息、公众号消息、系统消息、工作台消息或者其他 ）
     */
    private int sessionItemType;
    /**
     * 会话对应的业务码（单聊、群聊为空串）
     */
    private String bizTypeCode;

    /**
     * 是否置顶
     */
    private boolean isTop = false;
    /**
     * 是否提醒（静音）
     */
    private boolean isRemind = true;
    /**
     * 是否需更新信息
     */
    private boolean isNeedUpdateInfo = false;
    /**
     * 未读的消息数量
     */
    private int unReadCount = 0;
    /**
     * 第一条未读的消息时间（时间戳）
     */
    private long firstUnreadMsgTime = 0;
    /**
     * 该会话是否被删除
     */
    private boolean isDel = false;
    /**
     * 删除时的时间戳，用于断自清记录
     */
    private long sessionDelTime = 0;


    /**
     * 刷新时间，或者用于排序的时间(和 @link lastMsgTime 和 @link specialMsgTime 是两个关注点，refreshTime主要用于对会话List排序)
     */
    private long refreshTime = 0;
    /**
     * 会话图标
     */
    private String avatar;
    /**
     * 会话标题
     */
    private String title;

    /**
     * 群类型（UCSGroupType）
     */
    private int groupType;


    /**
     * 最后一条消息的时间
     */
    private long lastMsgTime;
    /**
     * 最后一条消息的状态 SEND,FAIL,SENDING;
     */
    private int lastMsgState;
    /**
     * 最后一条消息的内容
     */
    private String lastMsgContent;


    /**
     * 最后一条消息的发送者ID(当前会话可能多人)
     */
    private long lastMsgSenderId;
    /**
     * 最后一条消息的发送者名字(当前会话可能多人)
     */
    private String lastMsgSenderName;
    /**
     * 最后一条消息的消息类型（UCSMessageType）
     */
    private int lastMsgType;


    /**
     * 重要信息(如：@我)的类型
     */
    private int specialType = 0;
    /**
     * 重要信息(如：@我)的时间
     */
    private long specialMsgTime;
    /**
     * 重要信息(如：@我)的状态 SEND、SENDING、FAIL
     */
    private int specialMsgState;
    /**
     * 重要信息(如：@我)的内容
     */
    private String specialMsgContent;
    /**
     * 重要信息(如：@我)的发送者ID,目前是@发送人
     */
    private long specialMsgSenderId;
    /**
     * 重要信息(如：@我)的发送者名字 目前是@发送人
     */
    private String specialMsgSenderName;
    /**
     * 重要信息(如：@我)的消息类型
     */
    private int specialMsgType;

    /**
     * 原始内容（暂时只能用于对公消息）
     */
    private String noAnalysisContent;

    /**
     * Leaves id null and sessionId and sessionType 0 until init or the setters run. The field
     * initialisers still apply, so isRemind starts true and the other flags and counters start
     * false or 0.
     */
    public SessionListTable() {
        super();
    }

    /**
     * Copies all thirty-one arguments as given and does not derive id from sessionId and
     * sessionType. An id that disagrees with those two values is kept as passed.
     */
    public SessionListTable(String id, long sessionId, int sessionType, long sessionCreateTime, int sessionItemType, String bizTypeCode, boolean isTop, boolean isRemind, boolean isNeedUpdateInfo, int unReadCount, long firstUnreadMsgTime, boolean isDel, long sessionDelTime, long refreshTime, String avatar, String title, int groupType, long lastMsgTime, int lastMsgState, String lastMsgContent, long lastMsgSenderId, String lastMsgSenderName, int lastMsgType, int specialType, long specialMsgTime, int specialMsgState, String specialMsgContent, long specialMsgSenderId, String specialMsgSenderName, int specialMsgType, String noAnalysisContent) {
        this.id = id;
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.sessionCreateTime = sessionCreateTime;
        this.sessionItemType = sessionItemType;
        this.bizTypeCode = bizTypeCode;
        this.isTop = isTop;
        this.isRemind = isRemind;
        this.isNeedUpdateInfo = isNeedUpdateInfo;
        this.unReadCount = unReadCount;
        this.firstUnreadMsgTime = firstUnreadMsgTime;
        this.isDel = isDel;
        this.sessionDelTime = sessionDelTime;
        this.refreshTime = refreshTime;
        this.avatar = avatar;
        this.title = title;
        this.groupType = groupType;
        this.lastMsgTime = lastMsgTime;
        this.lastMsgState = lastMsgState;
        this.lastMsgContent = lastMsgContent;
        this.lastMsgSenderId = lastMsgSenderId;
        this.lastMsgSenderName = lastMsgSenderName;
        this.lastMsgType = lastMsgType;
        this.specialType = specialType;
        this.specialMsgTime = specialMsgTime;
        this.specialMsgState = specialMsgState;
        this.specialMsgContent = specialMsgContent;
        this.specialMsgSenderId = specialMsgSenderId;
        this.specialMsgSenderName = specialMsgSenderName;
        this.specialMsgType = specialMsgType;
        this.noAnalysisContent = noAnalysisContent;
    }

    /**
     * Sets the key and its two parts together, which keeps id equal to makeId(sessionId,
     * sessionType). setSessionId or setSessionType on its own does not rebuild id, so call init
     * again after changing either one.
     */
    public void init(long sessionId, int sessionType) {
        this.id = makeId(sessionId, sessionType);
        this.sessionId = sessionId;
        this.sessionType = sessionType;
    }

    /**
     * Builds the key by string concatenation: sessionId 1024 and sessionType 2 give "1024_2". A
     * negative id keeps its sign, so -5 and 1 give "-5_1".
     */
    public static String makeId(long sessionId, int sessionType) {
        return sessionId + TABLE_ID_SEPARATOR + sessionType;
    }


    /**
     * 设置重要信息
     */
    public void setSpecialMsg(@NonNull int specialType, @NonNull long specialMsgTime, @NonNull int specialMsgState, @NonNull String specialMsgContent
            , @NonNull long specialMsgSenderId, @NonNull String specialMsgSenderName, @NonNull int specialMsgType) {
        // Overwrites all seven special-message fields in one step, so afterwards the whole group
        // comes from these arguments. The @NonNull marks are hints for static analysis with no
        // runtime check, so a null String is still stored as given.
        this.specialType = specialType;
        this.specialMsgTime = specialMsgTime;
        this.specialMsgState = specialMsgState;
        this.specialMsgContent = specialMsgContent;
        this.specialMsgSenderId = specialMsgSenderId;
        this.specialMsgSenderName = specialMsgSenderName;
        this.specialMsgType = specialMsgType;
    }

    public void resetSpecialType() {
        // Clears the special slot by setting the numeric fields to 0 and the two Strings to the
        // empty string rather than null. After a reset, getSpecialMsgContent and
        // getSpecialMsgSenderName return "", and specialType 0 matches the field's initial value.
        specialType = 0;
        specialMsgTime = 0;
        specialMsgState = 0;
        specialMsgContent = "";
        specialMsgSenderId = 0;
        specialMsgSenderName = "";
        specialMsgType = 0;
    }

    /**
     * 设置最近消息
     */
    public void setLastMsg(@NonNull long lastMsgTime, @NonNull int lastMsgState, @NonNull String lastMsgContent, @NonNull long lastMsgSenderId, @NonNull String lastMsgSenderName, @NonNull int lastMsgType) {
        // Replaces all six last-message fields together, as setSpecialMsg does for its own group.
        // The special fields are left as they were, so the two groups can describe different
        // messages at the same time.
        this.lastMsgTime = lastMsgTime;
        this.lastMsgState = lastMsgState;
        this.lastMsgContent = lastMsgContent;
        this.lastMsgSenderId = lastMsgSenderId;
        this.lastMsgSenderName = lastMsgSenderName;
        this.lastMsgType = lastMsgType;
    }

/*---------------------get---------------------*/

    public String getId() {
        // Returns whatever init, setId or the full constructor stored last. It is null for an
        // object made with the empty constructor until one of those runs.
        return id;
    }

    public long getSessionId() {
        return sessionId;
    }

    public int getSessionType() {
        return sessionType;
    }

    public long getSessionCreateTime() {
        return sessionCreateTime;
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

    public boolean isRemind() {
        return isRemind;
    }

    public boolean isNeedUpdateInfo() {
        return isNeedUpdateInfo;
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

    public long getSessionDelTime() {
        return sessionDelTime;
    }

    /**
     * The return type is a primitive long, so this can never return null; it reads 0 until a
     * refresh time is set.
     */
    @NonNull
    public long getRefreshTime() {
        return refreshTime;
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

    public long getLastMsgTime() {
        return lastMsgTime;
    }

    public int getLastMsgState() {
        return lastMsgState;
    }

    public String getLastMsgContent() {
        return lastMsgContent;
    }

    public long getLastMsgSenderId() {
        return lastMsgSenderId;
    }

    public String getLastMsgSenderName() {
        return lastMsgSenderName;
    }

    public int getLastMsgType() {
        return lastMsgType;
    }

    public int getSpecialType() {
        return specialType;
    }

    public long getSpecialMsgTime() {
        return specialMsgTime;
    }

    public int getSpecialMsgState() {
        return specialMsgState;
    }

    public String getSpecialMsgContent() {
        return specialMsgContent;
    }

    public long getSpecialMsgSenderId() {
        return specialMsgSenderId;
    }

    public String getSpecialMsgSenderName() {
        return specialMsgSenderName;
    }

    public int getSpecialMsgType() {
        return specialMsgType;
    }

    /*-----------------------------set------------------------------*/

    public void setSessionCreateTime(long sessionCreateTime) {
        this.sessionCreateTime = sessionCreateTime;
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

    public void setRemind(boolean remind) {
        isRemind = remind;
    }

    public void setNeedUpdateInfo(boolean needUpdateInfo) {
        isNeedUpdateInfo = needUpdateInfo;
    }

    /**
     * The count is stored without a floor or ceiling, so a negative value is kept as given.
     */
    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public void setFirstUnreadMsgTime(long firstUnreadMsgTime) {
        this.firstUnreadMsgTime = firstUnreadMsgTime;
    }

    /**
     * Marking a row deleted does not touch sessionDelTime, because the two are written separately;
     * set both when the deletion time is needed.
     */
    public void setDel(boolean del) {
        isDel = del;
    }

    public void setSessionDelTime(long sessionDelTime) {
        this.sessionDelTime = sessionDelTime;
    }

    public void setRefreshTime(@NonNull long refreshTime) {
        this.refreshTime = refreshTime;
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
     * Stores the key exactly as given, without checking it against sessionId and sessionType; only
     * init keeps all three consistent.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }

    /**
     * getIsTop/setIsTop, getIsRemind/setIsRemind, getIsDel/setIsDel and
     * getIsNeedUpdateInfo/setIsNeedUpdateInfo each share a field with isTop/setTop,
     * isRemind/setRemind, isDel/setDel and isNeedUpdateInfo/setNeedUpdateInfo, so either pair
     * reads and writes the same value.
     */
    public boolean getIsTop() {
        return this.isTop;
    }

    public void setIsTop(boolean top) {
        isTop = top;
    }

    public boolean getIsRemind() {
        return this.isRemind;
    }

    public void setIsRemind(boolean remind) {
        isRemind = remind;
    }

    public boolean getIsDel() {
        return this.isDel;
    }

    public void setIsDel(boolean del) {
        isDel = del;
    }

    /**
     * Each of these setters changes one part of the last-message group, unlike setLastMsg. Mixing
     * them with setLastMsg can leave fields from different messages side by side.
     */
    public void setLastMsgTime(long lastMsgTime) {
        this.lastMsgTime = lastMsgTime;
    }

    public void setLastMsgState(int lastMsgState) {
        this.lastMsgState = lastMsgState;
    }

    public void setLastMsgContent(String lastMsgContent) {
        this.lastMsgContent = lastMsgContent;
    }

    public void setLastMsgSenderId(long lastMsgSenderId) {
        this.lastMsgSenderId = lastMsgSenderId;
    }

    public void setLastMsgSenderName(String lastMsgSenderName) {
        this.lastMsgSenderName = lastMsgSenderName;
    }

    public void setLastMsgType(int lastMsgType) {
        this.lastMsgType = lastMsgType;
    }

    /**
     * Like the last-message setters above, each of these updates one special field. Only
     * setSpecialMsg and resetSpecialType replace the whole group at once.
     */
    public void setSpecialType(int specialType) {
        this.specialType = specialType;
    }

    public void setSpecialMsgTime(long specialMsgTime) {
        this.specialMsgTime = specialMsgTime;
    }

    public void setSpecialMsgState(int specialMsgState) {
        this.specialMsgState = specialMsgState;
    }

    public void setSpecialMsgContent(String specialMsgContent) {
        this.specialMsgContent = specialMsgContent;
    }

    public void setSpecialMsgSenderId(long specialMsgSenderId) {
        this.specialMsgSenderId = specialMsgSenderId;
    }

    public void setSpecialMsgSenderName(String specialMsgSenderName) {
        this.specialMsgSenderName = specialMsgSenderName;
    }

    public void setSpecialMsgType(int specialMsgType) {
        this.specialMsgType = specialMsgType;
    }

    public boolean getIsNeedUpdateInfo() {
        return this.isNeedUpdateInfo;
    }

    public void setIsNeedUpdateInfo(boolean needUpdateInfo) {
        isNeedUpdateInfo = needUpdateInfo;
    }

    /**
     * Returns the stored text unchanged. Nothing in this class derives it, so it stays null unless
     * the full constructor or setNoAnalysisContent sets it.
     */
    public String getNoAnalysisContent() {
        return noAnalysisContent;
    }

    public void setNoAnalysisContent(String noAnalysisContent) {
        this.noAnalysisContent = noAnalysisContent;
    }
}
