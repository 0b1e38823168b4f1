/*
 * Builds the task-mark objects that session and business-data requests are tagged with. Some
 * getters return a new mark on every call. The others look the mark up in one shared WeakHashMap,
 * keyed by the mark's class name plus its arguments joined with underscores, and create and store
 * it when it is missing, so equal arguments can return the same instance. Marks that take their
 * values through init get them right after they are created or found. reset empties the shared
 * map, and after that every keyed getter builds new marks.
 */
package com.welrozo.session.task;

import com.welrozo.im.sdk.task.ATaskMarkPool;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;
import com.welrozo.session.task.mark.biz.GetBizGroupTaskMark;
import com.welrozo.session.task.mark.biz.GetBizGroupsTaskMark;
import com.welrozo.session.task.mark.biz.GetBizTemplateTaskMark;
import com.welrozo.session.task.mark.biz.GetBizTemplatesTaskMark;
import com.welrozo.session.task.mark.biz.GetBizTypeTaskMark;
import com.welrozo.session.task.mark.biz.GetBizTypesByGroupTaskMark;
import com.welrozo.session.task.mark.biz.GetEventTemplateTaskMark;
import com.welrozo.session.task.mark.biz.GetEventTemplatesTaskMark;
import com.welrozo.session.task.mark.biz.GetNotificationsTaskMark;
import com.welrozo.session.task.mark.session.GetSenderNameBlockTaskMark;
import com.welrozo.session.task.mark.session.RecentSessionMaintainTaskMark;
import com.welrozo.session.task.mark.session.SessionClearAllBadgeTaskMark;
import com.welrozo.session.task.mark.session.local.LoadCallRecordDetailTaskMark;
import com.welrozo.session.task.mark.session.local.LoadCallRecordListTaskMark;
import com.welrozo.session.task.mark.session.local.LoadGroupAndUserListTaskMark;
import com.welrozo.session.task.mark.session.local.LoadGroupChatSessionListTaskMark;
import com.welrozo.session.task.mark.session.local.LoadHasUnreadSessionListTaskMark;
import com.welrozo.session.task.mark.session.local.LoadLastMsgTaskMark;
import com.welrozo.session.task.mark.session.local.LoadSessionListTaskMark;
import com.welrozo.session.task.mark.session.local.LoadUserChatSessionListTaskMark;
import com.welrozo.session.task.mark.session.local.QuerySessionIsRemindTaskMark;
import com.welrozo.session.task.mark.session.local.QuerySessionIsTopTaskMark;

import java.util.WeakHashMap;

public class SessionTaskMarkPool extends ATaskMarkPool {

    /**
     * Cache shared by all keyed getters. Each call builds its key string by concatenation, and a
     * WeakHashMap holds its keys weakly. An entry can therefore be removed once its key string is
     * no longer strongly reachable, and the next call with the same arguments then constructs a
     * new mark. Values are stored as the base mark type and cast back to the concrete type by each
     * getter.
     */
    private WeakHashMap<String, UCSTaskMark> mTaskMarkRecordMap = new WeakHashMap<>();

    @Override
    protected void reset() {
        // After this the next keyed lookup of any kind misses and constructs a fresh mark. Marks
        // already returned to callers keep their fields; only the pool's references to them are
        // dropped.
        mTaskMarkRecordMap.clear();
    }

    /**
     * 获取所有会话通知
     *
     * @return GetNotificationsTaskMark
     */
    public GetNotificationsTaskMark getGetNotificationsTaskMark() {
        // Not cached: each call returns a distinct object with no arguments.
        return new GetNotificationsTaskMark();
    }

    /**
     * 获取业务组和业务类型信息
     *
     * @return GetBizGroupTaskMark
     */
    public GetBizGroupTaskMark getGetBizGroupTaskMark(String bizGroupCode) {
        // Example: bizGroupCode "A1" gives the key
        // "com.welrozo.session.task.mark.biz.GetBizGroupTaskMark_A1". A null code is concatenated
        // as the text "null", so all null codes share one entry.
        String recordKey = GetBizGroupTaskMark.class.getName() + "_" + bizGroupCode;
        // The class-name prefix keeps the keys of different mark types apart. Anything found under
        // this key was stored by this method, so the cast matches the stored type.
        GetBizGroupTaskMark taskMark = (GetBizGroupTaskMark) mTaskMarkRecordMap.get(recordKey);
        if (taskMark == null) {
            taskMark = new GetBizGroupTaskMark(bizGroupCode);
            // Stored so that later calls with the same code return this same instance for as long
            // as the entry survives.
            mTaskMarkRecordMap.put(recordKey, taskMark);
        }
        return taskMark;
    }

    /**
     * 获取所有业务组信息
     *
     * @return GetBizGroupsTaskMark
     */
    public GetBizGroupsTaskMark getGetBizGroupsTaskMark() {
        return new GetBizGroupsTaskMark();
    }

    /***
     * 获取业务类型
     * @param bizTypeCode
     * @return
     */
    public GetBizTypeTaskMark getGetBizTypeTaskMark(String bizTypeCode) {
        // Same lookup-or-create pattern as the group getter, keyed on the type code alone.
        String recordKey = GetBizTypeTaskMark.class.getName() + "_" + bizTypeCode;
        GetBizTypeTaskMark taskMark = (GetBizTypeTaskMark) mTaskMarkRecordMap.get(recordKey);
        if (taskMark == null) {
            taskMark = new GetBizTypeTaskMark(bizTypeCode);
            mTaskMarkRecordMap.put(recordKey, taskMark);
        }
        return taskMark;
    }

    /***
     * 根据业务组列表获取业务类型列表
     * @param bizTypeCode
     * @return
     */
    public GetBizTypesByGroupTaskMark getGetBizTypesByGroupTaskMark(String bizTypeCode) {
        // The argument is both the key suffix and the only constructor value.
        String recordKey = GetBizTypesByGroupTaskMark.class.getName() + "_" + bizTypeCode;
        GetBizTypesByGroupTaskMark taskMark = (GetBizTypesByGroupTaskMark) mTaskMarkRecordMap.get(recordKey);
        if (taskMark == null) {
            taskMark = new GetBizTypesByGroupTaskMark(bizTypeCode);
            mTaskMarkRecordMap.put(recordKey, taskMark);
        }
        return taskMark;
    }

    /**
     * 获取事件模版
     *
     * @return GetEventTemplateTaskMark
     */
    public GetEventTemplateTaskMark getGetEventTemplateTaskMark(String taskId) {
        // The key suffix is taskId, so each distinct taskId gets its own cached event-template
        // mark.
        String recordKey = GetEventTemplateTaskMark.class.getName() + "_" + taskId;
        GetEventTemplateTaskMark taskMark = (GetEventTemplateTaskMark) mTaskMarkRecordMap.get(recordKey);
        if (taskMark == null) {
            taskMark = new GetEventTemplateTaskMark(taskId);
            mTaskMarkRecordMap.put(recordKey, taskMark);
        }
        return taskMark;
    }

    /**
     * 根据业务类型获取所有事件模版信息
     *
     * @return GetEventTemplatesTaskMark
     */
    public GetEventTemplatesTaskMark getGetEventTemplatesTaskMark(String taskId) {
        // taskId goes to the constructor, which stores it as the mark's bizTypeCode.
        String recordKey = GetEventTemplatesTaskMark.class.getName() + "_" + taskId;
        GetEventTemplatesTaskMark taskMark = (GetEventTemplatesTaskMark) mTaskMarkRecordMap.get(recordKey);
        if (taskMark == null) {
            taskMark = new GetEventTemplatesTaskMark(taskId);
            mTaskMarkRecordMap.put(recordKey, taskMark);
        }
        return taskMark;
    }

    /**
     * 获取业务通知模版
     */
    public GetBizTemplateTaskMark getGetBizTemplateTaskMark(String taskId) {
        // Lookup-or-create on taskId, like the other single-string getters.
        String recordKey = GetBizTemplateTaskMark.class.getName() + "_" + taskId;
        GetBizTemplateTaskMark taskMark = (GetBizTemplateTaskMark) mTaskMarkRecordMap.get(recordKey);
        if (taskMark == null) {
            taskMark = new GetBizTemplateTaskMark(taskId);
            mTaskMarkRecordMap.put(recordKey, taskMark);
        }
        return taskMark;
    }


    /***
     * 根据业务类型获取所有业务通知模版信息
     * @param taskId
     * @return
     */
    public GetBizTemplatesTaskMark getGetBizTemplatesTaskMark(String taskId) {
        // As with event templates, taskId becomes the stored mark's bizTypeCode.
        String recordKey = GetBizTemplatesTaskMark.class.getName() + "_" + taskId;
        GetBizTemplatesTaskMark taskMark = (GetBizTemplatesTaskMark) mTaskMarkRecordMap.get(recordKey);
        if (taskMark == null) {
            taskMark = new GetBizTemplatesTaskMark(taskId);
            mTaskMarkRecordMap.put(recordKey, taskMark);
        }
        return taskMark;
    }

    /**
     * 维护最近会话信息的任务标记
     *
     * @return RecentSessionMaintainTaskMark
     */
    public RecentSessionMaintainTaskMark getRecentSessionMaintainTaskMark(int sessionId, int sessionType, int option) {
        // Example: sessionId 12, sessionType 1 and option 3 give the suffix "_12_1_3". Each
        // distinct triple gets its own mark, so the same session with a different option is a
        // separate entry.
        String recordKey = RecentSessionMaintainTaskMark.class.getName() + "_" + sessionId + "_" + sessionType + "_" + option;
        RecentSessionMaintainTaskMark taskMark = (RecentSessionMaintainTaskMark) mTaskMarkRecordMap.get(recordKey);
        if (taskMark == null) {
            // Created empty; its three values arrive only through init below.
            taskMark = new RecentSessionMaintainTaskMark();
            mTaskMarkRecordMap.put(recordKey, taskMark);
        }
        // Runs on hits as well as misses. It rewrites the found mark with the same values that
        // formed its key, which undoes any setter changes made since the last fetch.
        taskMark.init(sessionId, sessionType, option);
        return taskMark;
    }

    /**
     * 清空所有的未读会话标记
     *
     * @return SessionClearAllBadgeTaskMark
     */
    public SessionClearAllBadgeTaskMark getSessionClearAllBadgeTaskMark() {
        // Not cached; every call yields a new argument-free mark.
        return new SessionClearAllBadgeTaskMark();
    }

    /**
     * 从本地数据库加载最近会话列表
     *
     * @return LoadSessionListTaskMark
     */
    public LoadSessionListTaskMark getLoadSessionListTaskMark() {
        // Not cached; every call yields a new argument-free mark.
        return new LoadSessionListTaskMark();
    }

    /**
     * 从本地数据库加载会话的最后一条消息
     * 代表的意义就是什么标识没有了，每调一次就创建一次新的实例LoadLastMsgTaskMark
     * @param sessionId
     * @param sessionType
     * @return
     */
    public LoadLastMsgTaskMark getLoadSessionLastMsgTaskMark(long sessionId, int sessionType){
        LoadLastMsgTaskMark mark = new LoadLastMsgTaskMark();
        // The session values are supplied through init, not through the constructor.
        mark.init(sessionId, sessionType);
        return mark;
    }

    /**
     * 从本地数据库加载某条通话记录的详细信息
     *
     * @return LoadCallRecordDetailTaskMark
     */
    public LoadCallRecordDetailTaskMark getLoadCallRecordDetailTaskMark(long mId, int status) {
        // Never cached. mId and status reach the new mark through init.
        LoadCallRecordDetailTaskMark taskMark = new LoadCallRecordDetailTaskMark();
        taskMark.init(mId, status);
        return taskMark;
    }

    /**
     * 从本地数据库加载通话记录列表
     *
     * @return LoadCallRecordListTaskMark
     */
    public LoadCallRecordListTaskMark getLoadCallRecordTaskMark() {
        // Not cached; every call yields a new argument-free mark.
        return new LoadCallRecordListTaskMark();
    }

    /**
     * 从本地数据库中获取最近单聊会话
     * @return LoadUserChatSessionListTaskMark
     */
    public LoadUserChatSessionListTaskMark getLoadUserChatSessionListTaskMark() {
        return new LoadUserChatSessionListTaskMark();
    }

    /**
     * 从本地数据库中获取需要显示在首页的群组和最近联系人
     * @param showGroup
     * @param showUser
     * @return LoadGroupAndUserListTaskMark
     */
    public LoadGroupAndUserListTaskMark getLoadGroupAndUserListTaskMark(boolean showGroup, boolean showUser) {
        // The two flags go straight to the constructor and are fixed from then on.
        return new LoadGroupAndUserListTaskMark(showGroup, showUser);
    }

    /**
     * 从本地数据库中获取最近群聊会话
     * @return LoadGroupChatSessionListTaskMark
     */
    public LoadGroupChatSessionListTaskMark getLoadGroupChatSessionListTaskMark() {
        return new LoadGroupChatSessionListTaskMark();
    }

    /**
     * 从本地数据库中获取会话的置顶状态
     * @return QuerySessionIsTopTaskMark
     */
    public QuerySessionIsTopTaskMark getQuerySessionIsTopTaskMark(long sessionId, int sessionType){
        // Fresh mark per query, filled by init with the session id and type.
        QuerySessionIsTopTaskMark mark = new QuerySessionIsTopTaskMark();
        mark.init(sessionId, sessionType);
        return mark;
    }

    /**
     * 从本地数据库中获取会话的免打扰状态
     * @return QuerySessionIsRemindTaskMark
     */
    public QuerySessionIsRemindTaskMark getQuerySessionIsRemindTaskMark(long sessionId, int sessionType){
        // Fresh mark per query, filled by init with the session id and type.
        QuerySessionIsRemindTaskMark mark = new QuerySessionIsRemindTaskMark();
        mark.init(sessionId, sessionType);
        return mark;
    }

    /**
     * 从本地数据库中加载有未读的会话的列表
     * @return
     */
    public LoadHasUnreadSessionListTaskMark getLoadHasUnreadSessionListTaskMark() {
        return new LoadHasUnreadSessionListTaskMark();
    }

    /***
     * 获取发送人信息
     * @param sessionId
     * @param sessionType
     * @return
     */
    public GetSenderNameBlockTaskMark getSenderNameBlockTaskMark(int sessionId, int sessionType) {
        // Keyed on both values. For example, sessionId 7 and sessionType 2 give the suffix "_7_2".
        String recordKey = GetSenderNameBlockTaskMark.class.getName() + "_" + sessionId + "_" + sessionType;
        GetSenderNameBlockTaskMark taskMark = (GetSenderNameBlockTaskMark) mTaskMarkRecordMap.get(recordKey);
        if (taskMark == null) {
            taskMark = new GetSenderNameBlockTaskMark();
            mTaskMarkRecordMap.put(recordKey, taskMark);
        }
        // As in the recent-session getter, init reapplies the key's values whether the mark was
        // found or created.
        taskMark.init(sessionId, sessionType);
        return taskMark;
    }

}
