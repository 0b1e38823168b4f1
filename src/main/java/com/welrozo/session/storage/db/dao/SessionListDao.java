/*
 * Keeps a local table of conversation rows in step with incoming messages, login sync and profile
 * changes, and tells a SessionObservable about each change. Every public method gets an
 * AsyncSession from IMDaoManager, registers a main-thread listener on it, then queues one
 * transaction on it. Read methods hand their result to a DaoReqCallback with code 200 or -1. Write
 * methods pass the changed rows to the matching observable notify method. Incoming message batches
 * go through filterSessionList, which splits entities into new rows to insert and existing rows
 * merged by buildNewTable, and the caller then writes both lists inside the same transaction.
 */
package com.welrozo.session.storage.db.dao;

import android.text.TextUtils;

import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.sdk.utils.UCSTextUtils;
import com.welrozo.session.observer.SessionObservable;
import com.welrozo.session.storage.db.bean.SessionListTable;
import com.welrozo.session.storage.db.entity.SessionListDBEntity;
import com.welrozo.session.storage.db.entity.SessionListNeedUpdateInfoEntity;
import com.welrozo.session.storage.db.entity.SessionUpdateBizEntity;
import com.welrozo.session.storage.db.entity.SessionUpdateInfoEntity;
import com.welrozo.session.storage.db.greendao.DaoSession;
import com.welrozo.session.storage.db.greendao.SessionListTableDao;
import com.welrozo.session.storage.db.manager.IMDaoManager;
import com.welrozo.session.storage.db.util.DaoReqCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.async.AsyncOperation;
import org.greenrobot.greendao.async.AsyncOperationListener;
import org.greenrobot.greendao.async.AsyncSession;
import org.greenrobot.greendao.query.QueryBuilder;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSMessageType;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSSessionType;
import com.welrozo.im.sdk.communication.course.bean.contacts.type.UCSGroupType;

/**
 * description: 会话列表
 */
public class SessionListDao {

    /**
     * Receives change notifications after write transactions finish; every use is null-checked, so
     * a null observer only silences notifications.
     */
    private SessionObservable observable;

    /**
     * Source of the sync and async sessions, the SessionListTableDao and the current user id read
     * by insertAssistant.
     */
    private IMDaoManager mDaoManager;

    public SessionListDao(IMDaoManager daoManager, SessionObservable observable) {
        this.mDaoManager = daoManager;
        this.observable = observable;
    }

    private DaoSession getDaoSession() {
        return mDaoManager.getSession();
    }

    /**
     * Each public method calls this once and keeps the returned session locally, so the listener
     * it sets and the transaction it queues are on the same session object.
     */
    private AsyncSession getAsynDaoSession() {
        return mDaoManager.startAsyncSession();
    }

    /**
     * Looked up again on every use instead of cached, so queries inside the transactions all go
     * through whatever DAO the manager currently hands out.
     */
    private SessionListTableDao getSessionListTableDao() {
        return mDaoManager.getSessionListTableDao();
    }

    /**
     * detachAll drops the entities greenDAO keeps in this DAO's identity scope, so later queries
     * build fresh objects from the stored rows instead of returning cached instances.
     */
    private void delCache() {
        getSessionListTableDao().detachAll();
    }

    /**
     * Loads every row not flagged deleted, newest last message first, converted to
     * SessionListDBEntity. The callback runs on the main thread after the transaction finishes.
     */
    public void loadSessionList(final DaoReqCallback<List<SessionListDBEntity>> callback) {
        AsyncSession asynDaoSession = getAsynDaoSession();
        // The listener is set before callInTx queues the work, so it is in place when the
        // operation completes; the callback may be null, in which case the query still runs but
        // its result is dropped.
        asynDaoSession.setListenerMainThread(operation -> {
            if (callback == null) return;
            // Code 200 carries the list; an operation with no non-null result reports -1 with a
            // null payload. An empty table still gives an empty list and therefore 200.
            if (operation.isCompleted() && operation.getResult() != null) {
                callback.onCallback(200, "", (List<SessionListDBEntity>) operation.getResult());
            } else {
                callback.onCallback(-1, "", null);
            }
        });
        // callInTx returns its lambda's value as the operation result, which is what the listener
        // above casts back to a list.
        asynDaoSession.callInTx(() -> {
            QueryBuilder<SessionListTable> queryBuilder = getSessionListTableDao().queryBuilder();
            // notEq(true) rather than eq(false) also keeps rows whose IsDel column is null in SQL
            // terms; notEq(true) compares with <>, so a null IsDel would actually fail the
            // comparison and be excluded.
            queryBuilder.where(SessionListTableDao.Properties.IsDel.notEq(true));
            queryBuilder.orderDesc(SessionListTableDao.Properties.LastMsgTime);
            List<SessionListTable> tableList = queryBuilder.build().list();
            List<SessionListDBEntity> dbEntityList = new ArrayList<>();
            for (SessionListTable table : tableList) {
                dbEntityList.add(SessionListDBEntity.sessionListTable2Entity(table));
            }
            return dbEntityList;
        });
    }

    /**
     * Same read as loadSessionList, narrowed by SessionItemType according to the two flags.
     */
    public void loadSessionList(boolean isLoadGroup, boolean isLoadSingle, final DaoReqCallback<List<SessionListDBEntity>> callback) {
        AsyncSession asynDaoSession = getAsynDaoSession();
        asynDaoSession.setListenerMainThread(operation -> {
            if (callback == null) return;
            if (operation.isCompleted() && operation.getResult() != null) {
                callback.onCallback(200, "", (List<SessionListDBEntity>) operation.getResult());
            } else {
                callback.onCallback(-1, "", null);
            }
        });
        asynDaoSession.callInTx(() -> {
            QueryBuilder<SessionListTable> queryBuilder = getSessionListTableDao().queryBuilder();
            // Both flags true accepts item type 1 or 2; only isLoadGroup gives type 2. Every other
            // combination, including both flags false, falls to the last branch and returns type 1
            // rows, so there is no way to get an empty filter from this overload.
            if (isLoadGroup && isLoadSingle) {
                // The or() clause is passed into the same where() call as the IsDel condition, so
                // both are ANDed together.
                queryBuilder.where(SessionListTableDao.Properties.IsDel.notEq(true), queryBuilder.or(SessionListTableDao.Properties.SessionItemType.eq(1), SessionListTableDao.Properties.SessionItemType.eq(2)));
            } else if (isLoadGroup) {
                queryBuilder.where(SessionListTableDao.Properties.IsDel.notEq(true), SessionListTableDao.Properties.SessionItemType.eq(2));
            } else {
                queryBuilder.where(SessionListTableDao.Properties.IsDel.notEq(true), SessionListTableDao.Properties.SessionItemType.eq(1));
            }
            // Sorting happens in SQL, so callers receive rows already in display order.
            queryBuilder.orderDesc(SessionListTableDao.Properties.LastMsgTime);
            List<SessionListTable> tableList = queryBuilder.build().list();
            List<SessionListDBEntity> dbEntityList = new ArrayList<>();
            for (SessionListTable table : tableList) {
                dbEntityList.add(SessionListDBEntity.sessionListTable2Entity(table));
            }
            return dbEntityList;
        });

    }

    /**
     * 获取用户聊天的会话列表
     * @param callback
     */
    public void loadUserChatSessionList(final DaoReqCallback<List<SessionListDBEntity>> callback) {
        // Same pattern as loadSessionList but fixed to SessionItemType 1 and excluding deleted
        // rows.
        AsyncSession asynDaoSession = getAsynDaoSession();
        asynDaoSession.setListenerMainThread(operation -> {
            if (callback == null) return;
            if (operation.isCompleted() && operation.getResult() != null) {
                callback.onCallback(200, "", (List<SessionListDBEntity>) operation.getResult());
            } else {
                callback.onCallback(-1, "", null);
            }
        });
        asynDaoSession.callInTx(() -> {
            QueryBuilder<SessionListTable> queryBuilder = getSessionListTableDao().queryBuilder();
            // Uses the same item type value as the single-flag fallback branch of the overloaded
            // loadSessionList.
            queryBuilder.where(SessionListTableDao.Properties.IsDel.notEq(true), SessionListTableDao.Properties.SessionItemType.eq(1));
            queryBuilder.orderDesc(SessionListTableDao.Properties.LastMsgTime);
            List<SessionListTable> tableList = queryBuilder.build().list();
            List<SessionListDBEntity> dbEntityList = new ArrayList<>();
            for (SessionListTable table : tableList) {
                dbEntityList.add(SessionListDBEntity.sessionListTable2Entity(table));
            }
            return dbEntityList;
        });
    }

    /**
     * 获取群聊天的会话列表
     * @param callback
     */
    public void loadGroupChatSessionList(final DaoReqCallback<List<SessionListDBEntity>> callback) {
        // Same pattern fixed to SessionItemType 2 and excluding deleted rows.
        AsyncSession asynDaoSession = getAsynDaoSession();
        asynDaoSession.setListenerMainThread(operation -> {
            if (callback == null) return;
            if (operation.isCompleted() && operation.getResult() != null) {
                callback.onCallback(200, "", (List<SessionListDBEntity>) operation.getResult());
            } else {
                callback.onCallback(-1, "", null);
            }
        });
        asynDaoSession.callInTx(() -> {
            QueryBuilder<SessionListTable> queryBuilder = getSessionListTableDao().queryBuilder();
            queryBuilder.where(SessionListTableDao.Properties.IsDel.notEq(true), SessionListTableDao.Properties.SessionItemType.eq(2));
            queryBuilder.orderDesc(SessionListTableDao.Properties.LastMsgTime);
            List<SessionListTable> tableList = queryBuilder.build().list();
            List<SessionListDBEntity> dbEntityList = new ArrayList<>();
            for (SessionListTable table : tableList) {
                dbEntityList.add(SessionListDBEntity.sessionListTable2Entity(table));
            }
            return dbEntityList;
        });
    }

    /**
     * 加载最后一条数据
     * @param sessionId
     * @param sessionType
     * @param callback
     */
    public void loadSessionLastMsg(long sessionId, int sessionType, final DaoReqCallback<SessionListDBEntity> callback) {
        // Reads one row by the id built from sessionId and sessionType; unlike the list loaders it
        // does not filter on IsDel, so a deleted session's row is still returned.
        AsyncSession asynDaoSession = getAsynDaoSession();
        asynDaoSession.setListenerMainThread(operation -> {
            if (callback == null) return;
            if (operation.isCompleted() && operation.getResult() != null) {
                callback.onCallback(200, "", (SessionListDBEntity) operation.getResult());
            } else {
                callback.onCallback(-1, "", null);
            }
        });
        asynDaoSession.callInTx(() -> {
            QueryBuilder<SessionListTable> queryBuilder = getSessionListTableDao().queryBuilder();
            queryBuilder.where(SessionListTableDao.Properties.Id.eq(SessionListTable.makeId(sessionId, sessionType)));
            SessionListTable table = queryBuilder.build().unique();
            // A missing row makes the operation result null, which the listener turns into code
            // -1; callers cannot tell "no such session" apart from a failed transaction.
            if (table == null) {
                return null;
            }
            return SessionListDBEntity.sessionListTable2Entity(table);
        });
    }

    /**
     * 查询会话是否置顶
     * @param sessionId
     * @param sessionType
     * @param callback
     */
    public void querySessionIsTop(long sessionId, int sessionType, final DaoReqCallback<Boolean> callback) {
        // Looks up the row by composite id and reports its top flag.
        AsyncSession asynDaoSession = getAsynDaoSession();
        asynDaoSession.setListenerMainThread(operation -> {
            if (callback == null) return;
            if (operation.isCompleted() && operation.getResult() != null) {
                callback.onCallback(200, "", (Boolean) operation.getResult());
            } else {
                callback.onCallback(-1, "", null);
            }
        });
        asynDaoSession.callInTx(() -> {
            QueryBuilder<SessionListTable> queryBuilder = getSessionListTableDao().queryBuilder();
            queryBuilder.where(SessionListTableDao.Properties.Id.eq(SessionListTable.makeId(sessionId, sessionType)));
            SessionListTable table = queryBuilder.build().unique();
            // A missing row returns false, not null, so the caller gets code 200 with false rather
            // than -1 for an unknown session.
            if (table == null) {
                return false;
            }
            return table.isTop();
        });
    }

    /**
     * 查询会话是否开启消息提醒，会话不存在时为 true
     * @param sessionId
     * @param sessionType
     * @param callback
     */
    public void querySessionIsRemind(long sessionId, int sessionType, final DaoReqCallback<Boolean> callback) {
        // Looks up the row by composite id and reports whether reminders are on.
        AsyncSession asynDaoSession = getAsynDaoSession();
        asynDaoSession.setListenerMainThread(operation -> {
            if (callback == null) return;
            if (operation.isCompleted() && operation.getResult() != null) {
                callback.onCallback(200, "", (Boolean) operation.getResult());
            } else {
                callback.onCallback(-1, "", null);
            }
        });
        asynDaoSession.callInTx(() -> {
            QueryBuilder<SessionListTable> queryBuilder = getSessionListTableDao().queryBuilder();
            queryBuilder.where(SessionListTableDao.Properties.Id.eq(SessionListTable.makeId(sessionId, sessionType)));
            SessionListTable table = queryBuilder.build().unique();
            // A missing row reports true with code 200, matching the documented default that
            // reminders are on for sessions not yet stored.
            if (table == null) {
                return true;
            }
            return table.isRemind();
        });
    }



    /**
     * Lists non-deleted rows whose UnReadCount is greater than zero, newest first; rows with zero
     * or negative counts are left out.
     */
    public void loadHasUnreadCountSessionList(final DaoReqCallback<List<SessionListDBEntity>> callback) {
        AsyncSession asynDaoSession = getAsynDaoSession();
        asynDaoSession.setListenerMainThread(operation -> {
            if (callback == null) return;
            if (operation.isCompleted() && operation.getResult() != null) {
                callback.onCallback(200, "", (List<SessionListDBEntity>) operation.getResult());
            } else {
                callback.onCallback(-1, "", null);
            }
        });
        asynDaoSession.callInTx(() -> {
            QueryBuilder<SessionListTable> queryBuilder = getSessionListTableDao().queryBuilder();
            queryBuilder.where(SessionListTableDao.Properties.IsDel.notEq(true), SessionListTableDao.Properties.UnReadCount.gt(0));
            queryBuilder.orderDesc(SessionListTableDao.Properties.LastMsgTime);
            List<SessionListTable> tableList = queryBuilder.build().list();
            List<SessionListDBEntity> dbEntityList = new ArrayList<>();
            for (SessionListTable table : tableList) {
                dbEntityList.add(SessionListDBEntity.sessionListTable2Entity(table));
            }
            return dbEntityList;
        });
    }


    /**
     * Adds one row for the current user when the query finds none, with no listener and so no
     * notification. The check and the insert run in the same transaction.
     */
    public void insertAssistant() {
        getAsynDaoSession().runInTx(() -> {
            // unique() expects at most one row with SessionType 4 and a non-null title; greenDAO
            // throws if more than one matches, which fails the transaction.
            SessionListTable table = getSessionListTableDao()
                    .queryBuilder()
                    .where(SessionListTableDao.Properties.SessionType.eq(4),
                            SessionListTableDao.Properties.Title.isNotNull())
                    .build()
                    .unique();
            // Both conditions are required: an existing matching row or an empty user id skips the
            // insert entirely.
            if (table == null && !UCSTextUtils.isEmpty(mDaoManager.getUserid())) {
                //插入数据库
                SessionListTable assistantTable = new SessionListTable();
                // The user id string is converted with UCSTextUtils.stringToLong and passed with 1
                // to init; the row then gets SessionItemType 3 and both timestamps from the same
                // clock.
                assistantTable.init(UCSTextUtils.stringToLong(mDaoManager.getUserid()), 1);
                assistantTable.setSessionItemType(3);
                assistantTable.setIsDel(false);
                assistantTable.setRefreshTime(System.currentTimeMillis());
                assistantTable.setSessionCreateTime(System.currentTimeMillis());
                getSessionListTableDao().insert(assistantTable);

            }
        });
    }

    /**
     * 添加或更新会话列表数据
     *
     * @param entity
     * @param isAddUnreadCount
     */
    public void insertOrUpdateSessionList(SessionListDBEntity entity, boolean isAddUnreadCount) {
        // Wraps a single entity in a list so the batch version does all the work; a null entity is
        // ignored without touching the database.
        if (entity == null) return;
        List<SessionListDBEntity> entityList = new ArrayList<>();
        entityList.add(entity);
        insertOrUpdateSessionList(entityList, isAddUnreadCount);
    }


    /**
     * Merges a batch of entities into the table and then calls notifyInsertOrUpdate on the main
     * thread. An empty or null list returns early with no notification.
     */
    public void insertOrUpdateSessionList(final List<SessionListDBEntity> entityList, boolean isAddUnreadCount) {
        if (UCSTextUtils.isEmptyList(entityList)) {
            return;
        }
        AsyncSession asynDaoSession = getAsynDaoSession();
        asynDaoSession.setListenerMainThread(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                // Notification depends only on completion, not on how many rows actually changed,
                // so an all-skipped batch still notifies.
                if (operation.isCompleted() && null != observable) {
                    observable.notifyInsertOrUpdate();
                }
            }
        });
        asynDaoSession.runInTx(() -> {
            // Filtering must run inside the transaction because it reads existing rows to decide
            // between insert and merge; copyState false means top, delete and remind flags already
            // stored are kept.
            AfterFilterTable afterFilterTable = filterSessionList(entityList, isAddUnreadCount, false);
            insertSessionList(afterFilterTable.getInsertTableList());
            // Inserts run before updates; updateSessionList also clears the deleted flag, so any
            // existing session touched by this batch reappears in the list.
            updateSessionList(afterFilterTable.getUpdateTableList());
        });
    }

    /**
     * Stores one entity by replacing its row outright, but only for session types other than
     * GROUP, USER and FILE_ASSISTANT; those types and null return immediately with no
     * notification.
     */
    public void insertOrReplaceBiz(final SessionListDBEntity entity) {
        if (null == entity
                || entity.getSessionType() == UCSSessionType.GROUP
                || entity.getSessionType() == UCSSessionType.USER
                || entity.getSessionType() == UCSSessionType.FILE_ASSISTANT) {
            return;
        }
        AsyncSession asynDaoSession = getAsynDaoSession();
        asynDaoSession.setListenerMainThread(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                if (operation.isCompleted() && null != observable) {
                    observable.notifyInsertOrUpdate();
                }
            }
        });
        asynDaoSession.runInTx(() -> {
            SessionListTable sessionListTable = SessionListDBEntity.sessionListEntity2Table(entity);
            if (null != sessionListTable) {
                // The row is always written as not deleted, whichever branch below is taken.
                sessionListTable.setIsDel(false);
                String id = SessionListTable.makeId(sessionListTable.getSessionId(), sessionListTable.getSessionType());
                SessionListTable oldSessionListTable = getSessionListTableDao().queryBuilder().where(SessionListTableDao.Properties.Id.eq(id)).build().unique();
                if (null != oldSessionListTable) {    //过滤消息落后
                    long oldTime = UCSTextUtils.timeTo16LengthTime(oldSessionListTable.getLastMsgTime());
                    long newTime = UCSTextUtils.timeTo16LengthTime(sessionListTable.getLastMsgTime());
                    // If the stored last message is newer, the old row is kept and only the
                    // incoming unread count is copied onto it. For example, stored time 2000 and
                    // incoming 1500: the stored content stays and the unread count becomes the
                    // incoming one. Equal times take the else branch and the incoming row replaces
                    // the old one.
                    if (newTime < oldTime) {
                        oldSessionListTable.setUnReadCount(sessionListTable.getUnReadCount());
                        // insertOrReplace writes the old object back; the forced not-deleted flag
                        // set above was on the incoming object, so in this branch the stored flag
                        // is kept as it was.
                        getSessionListTableDao().insertOrReplace(oldSessionListTable);
                    } else {
                        getSessionListTableDao().insertOrReplace(sessionListTable);
                    }
                } else {
                    getSessionListTableDao().insertOrReplace(sessionListTable);
                }
            }
        });
    }

    /**
     * 消息泵，更新最近会话
     *
     * @param entity
     * @param isAddUnreadCount
     */
    public void insertOrUpdateMsg(SessionListDBEntity entity, boolean isAddUnreadCount) {
        if (entity == null) return;
        List<SessionListDBEntity> entityList = new ArrayList<>();
        entityList.add(entity);
        insertOrUpdateMsg(entityList, isAddUnreadCount);
    }

    /**
     * Same merge as insertOrUpdateSessionList, but the listener calls notifyUpdateMsg with the
     * original input list rather than the stored rows, so observers see the entities as passed in,
     * not the merged result.
     */
    public void insertOrUpdateMsg(final List<SessionListDBEntity> entityList, boolean isAddUnreadCount) {
        if (UCSTextUtils.isEmptyList(entityList)) {
            return;
        }
        AsyncSession asynDaoSession = getAsynDaoSession();
        asynDaoSession.setListenerMainThread(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                if (operation.isCompleted() && null != observable) {
                    observable.notifyUpdateMsg(entityList);
                }
            }
        });
        asynDaoSession.runInTx(() -> {
            AfterFilterTable afterFilterTable = filterSessionList(entityList, isAddUnreadCount, false);
            insertSessionList(afterFilterTable.getInsertTableList());
            updateSessionList(afterFilterTable.getUpdateTableList());
        });
    }

    /**
     * Applies the session list received at login. An empty or null list still calls
     * loginSessionUpdate immediately on the calling thread, without a transaction; a non-empty
     * list calls loginSessionUpdate and then notifyInsertOrUpdate after the transaction completes.
     */
    public void loginInsertOrUpdate(List<SessionListDBEntity> entityList) {
        if (UCSTextUtils.isEmptyList(entityList)) {

            if (observable != null) {
                observable.loginSessionUpdate();
            }
            return;
        }

        AsyncSession asynDaoSession = getAsynDaoSession();
        asynDaoSession.setListenerMainThread(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                if (operation.isCompleted() && observable != null) {
                    observable.loginSessionUpdate();
                    observable.notifyInsertOrUpdate();
                }

            }
        });
        asynDaoSession.runInTx(() -> {
            //先取置顶数据
            QueryBuilder<SessionListTable> queryBuilder = getSessionListTableDao().queryBuilder();
            // Collects every non-deleted row currently marked top and clears the flag in memory,
            // keyed by id; nothing is written yet.
            queryBuilder.where(SessionListTableDao.Properties.IsDel.notEq(true), SessionListTableDao.Properties.IsTop.eq(true));
            List<SessionListTable> originListTable = queryBuilder.build().list();
            HashMap<String, SessionListTable> sessionMap = new HashMap<>();
            if (!UCSTextUtils.isEmptyList(originListTable)) {
                for (SessionListTable table : originListTable) {
                    table.setTop(false);
                    sessionMap.put(table.getId(), table);
                }
            }
            //过滤数据库
            AfterFilterTable afterFilterTable = filterSessionList(entityList, false, true);
            // filterSessionList only returns null for an empty list, which was already ruled out
            // above, so this guard is just defensive.
            if (afterFilterTable != null) {
                if (!UCSTextUtils.isEmptyList(afterFilterTable.getInsertTableList())) {
                    for (SessionListTable table : afterFilterTable.getInsertTableList()) {
                        // New sessions are inserted one by one here instead of through
                        // insertSessionList, with the same effect.
                        getSessionListTableDao().insert(table);
                    }
                }

                if (!UCSTextUtils.isEmptyList(afterFilterTable.getUpdateTableList())) {
                    //待更新数据覆盖原置顶数据
                    for (SessionListTable table : afterFilterTable.getUpdateTableList()) {
                        // A merged row replaces the top-cleared copy with the same id, so its top
                        // flag comes from the login data. For example, stored top rows A and B
                        // with login data containing B (top) and new C: C is inserted, B keeps
                        // top, and A is written back untopped.
                        sessionMap.put(table.getId(), table);
                    }
                }
            }

            //更新map中的全部数据
            ArrayList<SessionListTable> sessionListTables = new ArrayList<SessionListTable>(sessionMap.values());
            if (!UCSTextUtils.isEmptyList(sessionListTables)) {
                for (SessionListTable table : sessionListTables) {
                    // update, not updateSessionList, is used, so the deleted flag copied from the
                    // login data is preserved instead of being forced to false.
                    getSessionListTableDao().update(table);
                }
            }
        });
    }

    /**
     * 批量更新业务返回的数据
     * @param sessionList
     */
    public void updateBizMsg(final List<SessionUpdateBizEntity> sessionList){
        // Replaces the last message content of existing rows with text from
        // SessionUpdateBizEntity, then calls notifyUpdateBizMsgContent with the rows in their
        // updated form.
        if (UCSTextUtils.isEmptyList(sessionList)) {
            return;
        }
        AsyncSession asynDaoSession = getAsynDaoSession();
        asynDaoSession.setListenerMainThread(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                if (operation.isCompleted() && null != operation.getResult()) {
                    List<SessionListDBEntity> list = (List<SessionListDBEntity>) operation.getResult();
                    if (null != observable) {
                        observable.notifyUpdateBizMsgContent(list);
                    }
                }
            }
        });
        asynDaoSession.callInTx(() -> {
            List<SessionListDBEntity> result = new ArrayList<>();
            List<SessionListTable> updateTableList = new ArrayList<>();
            for (SessionUpdateBizEntity bizEntity : sessionList) {
                QueryBuilder<SessionListTable> queryBuilder = getSessionListTableDao().queryBuilder();
                queryBuilder.where(SessionListTableDao.Properties.Id.eq(SessionListTable.makeId(bizEntity.getSessionId(), bizEntity.getSessionType())));
                SessionListTable table = queryBuilder.build().unique();
                // Ids with no stored row are skipped and do not appear in the notified list.
                if (table == null) {
                    continue;
                }
                 if (!UCSTextUtils.isEmpty(bizEntity.getContent())) {
                    // Content is only replaced when the row already has a last message time or
                    // sender id above zero, so an empty conversation does not gain text;
                    // noAnalysisContent is cleared whenever non-empty content arrives, even if the
                    // text itself was not applied.
                    if (table.getLastMsgTime() > 0 || table.getLastMsgSenderId() > 0) {
                          table.setLastMsgContent(bizEntity.getContent());
                    }
                    table.setNoAnalysisContent("");
                }
                // Rows are added even when the incoming content was empty and nothing changed, so
                // every stored id in the input appears in the notification.
                updateTableList.add(table);
                result.add(SessionListDBEntity.sessionListTable2Entity(table));
            }
            // updateSessionList also marks each row not deleted, so this call makes hidden
            // sessions visible again.
            updateSessionList(updateTableList);
            return result;
        });
    }

    /**
     * 批量更新user会话信息
     * @param sessionList
     */
    public void updateUserChatInfo(final List<SessionUpdateInfoEntity> sessionList){
        // Fills in avatar and title for existing rows and calls notifyUpdateUserChatInfo with
        // them; missing rows are skipped.
        if (UCSTextUtils.isEmptyList(sessionList)) {
            return;
        }
        AsyncSession asynDaoSession = getAsynDaoSession();
        asynDaoSession.setListenerMainThread(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                if (operation.isCompleted() && null != operation.getResult()) {
                    List<SessionListDBEntity> list = (List<SessionListDBEntity>) operation.getResult();
                    if (null != observable) {
                        observable.notifyUpdateUserChatInfo(list);
                    }
                }
            }
        });
        asynDaoSession.callInTx(() -> {
            List<SessionListDBEntity> result = new ArrayList<>();
            List<SessionListTable> updateTableList = new ArrayList<>();
            for (SessionUpdateInfoEntity infoEntity : sessionList) {
                QueryBuilder<SessionListTable> queryBuilder = getSessionListTableDao().queryBuilder();
                queryBuilder.where(SessionListTableDao.Properties.Id.eq(SessionListTable.makeId(infoEntity.getSessionId(), infoEntity.getSessionType())));
                SessionListTable table = queryBuilder.build().unique();
                if (table == null) {
                    continue;
                }
                // Either field being present is enough to clear the needs-update flag; an entity
                // with both empty leaves the row and flag unchanged but is still included in the
                // result.
                if (!UCSTextUtils.isEmpty(infoEntity.getAvatar())) {
                    table.setAvatar(infoEntity.getAvatar());
                    table.setNeedUpdateInfo(false);
                }
                if (!UCSTextUtils.isEmpty(infoEntity.getName())) {
                    table.setTitle(infoEntity.getName());
                    table.setNeedUpdateInfo(false);
                }
                updateTableList.add(table);
                result.add(SessionListDBEntity.sessionListTable2Entity(table));
            }
            // updateSessionListInfo writes the rows without touching the deleted flag, unlike the
            // message paths.
            updateSessionListInfo(updateTableList);
            return result;
        });
    }

    /**
     * 批量更新group会话信息
     * @param sessionList
     */
    public void updateGroupChatInfo(final List<SessionUpdateInfoEntity> sessionList){
        // Group version of the info update: besides avatar and title it can change the group type
        // and the remind flag, then calls notifyUpdateGroupChatInfo.
        if (UCSTextUtils.isEmptyList(sessionList)) {
            return;
        }
        AsyncSession asynDaoSession = getAsynDaoSession();
        asynDaoSession.setListenerMainThread(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                if (operation.isCompleted() && null != operation.getResult()) {
                    List<SessionListDBEntity> list = (List<SessionListDBEntity>) operation.getResult();
                    if (null != observable) {
                        observable.notifyUpdateGroupChatInfo(list);
                    }
                }
            }
        });
        asynDaoSession.callInTx(() -> {
            List<SessionListDBEntity> result = new ArrayList<>();
            List<SessionListTable> updateTableList = new ArrayList<>();
            for (SessionUpdateInfoEntity infoEntity : sessionList) {
                QueryBuilder<SessionListTable> queryBuilder = getSessionListTableDao().queryBuilder();
                queryBuilder.where(SessionListTableDao.Properties.Id.eq(SessionListTable.makeId(infoEntity.getSessionId(), infoEntity.getSessionType())));
                SessionListTable table = queryBuilder.build().unique();
                if (table == null) {
                    continue;
                }
                // Group type and reminder are only read when the entity's session type is GROUP;
                // for other types those fields are ignored.
                if(infoEntity.getSessionType() == UCSSessionType.GROUP){
                    // GROUP_TYPE_NULL means "no value", so the stored group type is kept.
                    if (infoEntity.getGroupType() != UCSGroupType.GROUP_TYPE_NULL) {
                        table.setGroupType(infoEntity.getGroupType());
                    }
                    // -1 leaves the remind flag as stored; 1 turns it on and any other value turns
                    // it off, so 0 and 2 both disable reminders.
                    if (infoEntity.getReminder() != -1){
                        table.setRemind(infoEntity.getReminder() == 1);
                    }
                }

                if (!UCSTextUtils.isEmpty(infoEntity.getAvatar())) {
                    table.setAvatar(infoEntity.getAvatar());
                    table.setNeedUpdateInfo(false);
                }
                if (!UCSTextUtils.isEmpty(infoEntity.getName())) {
                    table.setTitle(infoEntity.getName());
                    table.setNeedUpdateInfo(false);
                }
                updateTableList.add(table);
                result.add(SessionListDBEntity.sessionListTable2Entity(table));
            }
            updateSessionListInfo(updateTableList);
            return result;
        });
    }

    /**
     * Sets the group type of one row found by makeId(sessionId, 2) and calls
     * notifyUpdateGroupChatInfo. There is no early return, and the result list is never null, so
     * when the row is missing the observer is still called with an empty list.
     */
    public void updateGroupType(final int sessionId,  int groupType) {

        AsyncSession asynDaoSession = getAsynDaoSession();
        asynDaoSession.setListenerMainThread(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                if (operation.isCompleted() && null != operation.getResult()) {
                    List<SessionListDBEntity> list = (List<SessionListDBEntity>) operation.getResult();
                    if (null != observable) {
                        observable.notifyUpdateGroupChatInfo(list);
                    }
                }
            }
        });
        asynDaoSession.callInTx(() -> {
            List<SessionListDBEntity> result = new ArrayList<>();

                QueryBuilder<SessionListTable> queryBuilder = getSessionListTableDao().queryBuilder();
                queryBuilder.where(SessionListTableDao.Properties.Id.eq(SessionListTable.makeId(sessionId, 2)));
                SessionListTable table = queryBuilder.build().unique();
                if (table != null) {
                    table.setGroupType(groupType);
                    result.add(SessionListDBEntity.sessionListTable2Entity(table));
                    // The converted entity is built before the write; both come from the same
                    // in-memory row, so the notified value matches what is stored.
                    getSessionListTableDao().update(table);
                }

            return result;
        });
    }

    /**
     * 批量更新group更新人会话信息
     * @param sessionList
     */
    public void updateGroupChatSenderInfo(final List<SessionUpdateInfoEntity> sessionList){
        // Refreshes a group member's display name wherever that member appears as last sender or
        // special message sender, then calls notifyUpdateGroupChatSenderInfo.
        if (UCSTextUtils.isEmptyList(sessionList)) {
            return;
        }
        AsyncSession asynDaoSession = getAsynDaoSession();
        asynDaoSession.setListenerMainThread(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                if (operation.isCompleted() && null != operation.getResult()) {
                    List<SessionListDBEntity> list = (List<SessionListDBEntity>) operation.getResult();
                    if (null != observable) {
                        observable.notifyUpdateGroupChatSenderInfo(list);
                    }
                }
            }
        });
        asynDaoSession.callInTx(() -> {
            List<SessionListDBEntity> result = new ArrayList<>();
            List<SessionListTable> updateTableList = new ArrayList<>();
            for (SessionUpdateInfoEntity infoEntity : sessionList) {
                QueryBuilder<SessionListTable> queryBuilder = getSessionListTableDao().queryBuilder();
                queryBuilder.where(SessionListTableDao.Properties.Id.eq(SessionListTable.makeId(infoEntity.getSessionId(), infoEntity.getSessionType())));
                SessionListTable table = queryBuilder.build().unique();
                if (table == null) {
                    continue;
                }
                if (!UCSTextUtils.isEmpty(infoEntity.getName())) {
                    //发送人名称变化可能需要变化lastMsgSenderName
                    if (table.getLastMsgSenderId() == infoEntity.getMemberId()) {
                        table.setLastMsgSenderName(infoEntity.getName());
                    }
                    //@我的消息发送人需要变化
                    if (table.getSpecialMsgSenderId() == infoEntity.getMemberId()) {
                        table.setSpecialMsgSenderName(infoEntity.getName());
                    }
                }
                updateTableList.add(table);
                result.add(SessionListDBEntity.sessionListTable2Entity(table));
            }
            updateSessionListInfo(updateTableList);
            return result;
        });
    }


    /**
     * 更新会话信息状态
     * @param sessionList
     */
    public void updateNeedUpdateInfoState(final List<SessionListNeedUpdateInfoEntity> sessionList){
        // Sets the needs-update flag on existing rows that are not deleted and calls
        // notifyUpdateNeedUpdateInfoState with them.
        if (UCSTextUtils.isEmptyList(sessionList)) {
            return;
        }
        AsyncSession asynDaoSession = getAsynDaoSession();
        asynDaoSession.setListenerMainThread(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                if (operation.isCompleted() && null != operation.getResult()) {
                    List<SessionListDBEntity> list = (List<SessionListDBEntity>) operation.getResult();
                    if (null != observable) {
                        observable.notifyUpdateNeedUpdateInfoState(list);
                    }
                }
            }
        });
        asynDaoSession.callInTx(() -> {
            List<SessionListTable> updateTableList = new ArrayList<>();
            List<SessionListDBEntity> result = new ArrayList<>();
            for (SessionListNeedUpdateInfoEntity infoEntity : sessionList) {
                QueryBuilder<SessionListTable> queryBuilder = getSessionListTableDao().queryBuilder();
                queryBuilder.where(SessionListTableDao.Properties.Id.eq(SessionListTable.makeId(infoEntity.getSessionId(), infoEntity.getSessionType())));
                SessionListTable table = queryBuilder.build().unique();
                // Deleted rows are skipped here, unlike the other info updates, so they are
                // neither flagged nor reported.
                if (table == null || table.isDel()) {
                    continue;
                }
                table.setNeedUpdateInfo(true);
                updateTableList.add(table);
                result.add(SessionListDBEntity.sessionListTable2Entity(table));
            }
            updateSessionListInfo(updateTableList);
            return result;
        });
    }

    /**
     * Zeroes unread state on every non-deleted row and then calls notifyClearUnreadCount; deleted
     * rows keep their counts.
     */
    public void clearUnreadCount() {
        AsyncSession asynDaoSession = getAsynDaoSession();
        asynDaoSession.setListenerMainThread(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                if (operation.isCompleted() && null != observable) {
                    observable.notifyClearUnreadCount();
                }
            }
        });
        asynDaoSession.runInTx(() -> {
            QueryBuilder<SessionListTable> queryBuilder = getSessionListTableDao().queryBuilder();
            queryBuilder.where(SessionListTableDao.Properties.IsDel.notEq(true));
            List<SessionListTable> tableList = queryBuilder.build().list();
            for (SessionListTable table : tableList) {
                // Unread count, first-unread time and special message state are reset together,
                // the same three fields updateUnreadCount resets when the count is 0.
                table.setUnReadCount(0);
                table.setFirstUnreadMsgTime(0);
                table.resetSpecialType();
                getSessionListTableDao().update(table);
            }
        });
    }

    /**
     * Sets the top flag on one row and calls notifyUpdateTop with the updated entity. A missing
     * row yields a null result and no notification.
     */
    public void updateTop(long sessionId, int sessionType, boolean top) {
        AsyncSession asynDaoSession = getAsynDaoSession();
        asynDaoSession.setListenerMainThread(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                if (operation.isCompleted() && null != operation.getResult()) {
                    SessionListDBEntity result = (SessionListDBEntity) operation.getResult();
                    if (observable != null) {
                        observable.notifyUpdateTop(result);
                    }
                }
            }
        });
        asynDaoSession.callInTx(() -> {
            SessionListDBEntity result = null;
            QueryBuilder<SessionListTable> queryBuilder = getSessionListTableDao().queryBuilder();
            queryBuilder.where(SessionListTableDao.Properties.Id.eq(SessionListTable.makeId(sessionId, sessionType)));
            SessionListTable table = queryBuilder.build().unique();
            if (table != null) {
                table.setTop(top);
                updateSessionInfo(table);
                result = SessionListDBEntity.sessionListTable2Entity(table);
            }

            return result;
        });
    }

    /**
     * Sets or clears the deleted flag on one row and reports it through notifyUpdateDel as a
     * one-element list; a missing row gives no notification.
     */
    public void updateDel(long sessionId, int sessionType, boolean del) {
        AsyncSession asynDaoSession = getAsynDaoSession();
        asynDaoSession.setListenerMainThread(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                if (operation.isCompleted() && null != operation.getResult()) {
                    SessionListDBEntity result = (SessionListDBEntity) operation.getResult();

                    List<SessionListDBEntity> entityList = new ArrayList<>();
                    entityList.add(result);

                    if (observable != null) {
                        // The list is copied once more before being handed to the observer, so the
                        // observer gets its own ArrayList instance.
                        observable.notifyUpdateDel(new ArrayList<>(entityList));
                    }
                }
            }
        });
        asynDaoSession.callInTx(() -> {
            SessionListDBEntity result = null;
            QueryBuilder<SessionListTable> queryBuilder = getSessionListTableDao().queryBuilder();
            queryBuilder.where(SessionListTableDao.Properties.Id.eq(SessionListTable.makeId(sessionId, sessionType)));
            SessionListTable table = queryBuilder.build().unique();
            if (table != null) {
                table.setDel(del);
                // Only deleting clears the top flag; restoring a row with del false leaves top as
                // stored.
                if (del) {
                    table.setTop(false);
                }
                // Special message state and first-unread time are reset whether the row is being
                // deleted or restored.
                table.resetSpecialType();
                table.setFirstUnreadMsgTime(0);
                updateSessionInfo(table);
                result = SessionListDBEntity.sessionListTable2Entity(table);
            }

            return result;
        });
    }


    /**
     * Marks every stored session in the list deleted, untopped and without special or first-unread
     * state, then calls notifyUpdateDel with them. The emptiness check uses SDTextUtil instead of
     * UCSTextUtils.
     */
    public void deleteSessions(final List<SessionUpdateInfoEntity> sessionList) {
        if (SDTextUtil.isEmptyList(sessionList)) {
            return;
        }
        AsyncSession asynDaoSession = getAsynDaoSession();
        asynDaoSession.setListenerMainThread(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                if (operation.isCompleted() && null != operation.getResult()) {
                    List<SessionListDBEntity> list = (List<SessionListDBEntity>) operation.getResult();
                    if (observable != null) {
                        observable.notifyUpdateDel(list);
                    }
                }
            }
        });
        // deletedList is never null, so the observer is called even when none of the ids exist,
        // with an empty list.
        asynDaoSession.callInTx(() -> {
            List<SessionListDBEntity> deletedList = new ArrayList<>();
            for (SessionUpdateInfoEntity entity : sessionList) {
                QueryBuilder<SessionListTable> queryBuilder = getSessionListTableDao().queryBuilder();
                queryBuilder.where(SessionListTableDao.Properties.Id.eq(SessionListTable.makeId(entity.getSessionId(), entity.getSessionType())));
                SessionListTable table = queryBuilder.build().unique();
                // Rows are not removed from the table; deletion is only the flag, which the list
                // loaders filter out.
                if (table != null) {
                    table.setDel(true);
                    // 同时需要将顶置设为false
                    table.setTop(false);
                    // 同时需要将@我的设为false
                    table.resetSpecialType();
                    table.setFirstUnreadMsgTime(0);
                    updateSessionInfo(table);
                    deletedList.add(SessionListDBEntity.sessionListTable2Entity(table));
                }
            }
            return deletedList;
        });
    }

    /**
     * Sets the remind flag on one row and calls notifyUpdateRemind with it; a missing row gives no
     * notification.
     */
    public void updateRemind(long sessionId, int sessionType, boolean remind) {
        AsyncSession asynDaoSession = getAsynDaoSession();
        asynDaoSession.setListenerMainThread(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                if (operation.isCompleted() && null != operation.getResult()) {
                    SessionListDBEntity result = (SessionListDBEntity) operation.getResult();
                    if (observable != null) {
                        observable.notifyUpdateRemind(result);
                    }
                }
            }
        });
        asynDaoSession.callInTx(() -> {
            SessionListDBEntity result = null;
            QueryBuilder<SessionListTable> queryBuilder = getSessionListTableDao().queryBuilder();
            queryBuilder.where(SessionListTableDao.Properties.Id.eq(SessionListTable.makeId(sessionId, sessionType)));
            SessionListTable table = queryBuilder.build().unique();
            if (table != null) {
                table.setRemind(remind);

                updateSessionInfo(table);
                result = SessionListDBEntity.sessionListTable2Entity(table);
            }

            return result;
        });
    }

    /**
     * Overwrites the unread count of one row with the given value rather than adding to it, then
     * calls notifyUpdateUnreadCount.
     */
    public void updateUnreadCount(long sessionId, int sessionType, int count) {
        AsyncSession asynDaoSession = getAsynDaoSession();
        asynDaoSession.setListenerMainThread(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                if (operation.isCompleted() && null != operation.getResult()) {
                    SessionListDBEntity result = (SessionListDBEntity) operation.getResult();
                    if (observable != null) {
                        observable.notifyUpdateUnreadCount(result);
                    }
                }
            }
        });
        asynDaoSession.callInTx(() -> {
            SessionListDBEntity result = null;
            QueryBuilder<SessionListTable> queryBuilder = getSessionListTableDao().queryBuilder();
            queryBuilder.where(SessionListTableDao.Properties.Id.eq(SessionListTable.makeId(sessionId, sessionType)));
            SessionListTable table = queryBuilder.build().unique();
            if (table != null) {
                table.setUnReadCount(count);
                // Only exactly 0 triggers the reset; a negative count is stored as given and keeps
                // the special state and first-unread time.
                if (count == 0) {
                    // 如果未读数为0，需要重置特殊消息状态和首条未读消息的时间戳
                    table.resetSpecialType();
                    table.setFirstUnreadMsgTime(0);
                }
                getSessionListTableDao().update(table);
                result = SessionListDBEntity.sessionListTable2Entity(table);
            }

            return result;
        });
    }

    /**
     * Sets the avatar of one row and calls notifyUpdateAvatar. An empty avatar returns before any
     * database work.
     */
    public void updateAvatar(long sessionId, int sessionType, String avatar) {
        if (TextUtils.isEmpty(avatar)) return;
        AsyncSession asynDaoSession = getAsynDaoSession();
        asynDaoSession.setListenerMainThread(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                if (operation.isCompleted() && null != operation.getResult()) {
                    SessionListDBEntity result = (SessionListDBEntity) operation.getResult();
                    if (observable != null) {
                        observable.notifyUpdateAvatar(result);
                    }
                }
            }
        });
        asynDaoSession.callInTx(() -> {
            SessionListDBEntity result = null;
            QueryBuilder<SessionListTable> queryBuilder = getSessionListTableDao().queryBuilder();
            queryBuilder.where(SessionListTableDao.Properties.Id.eq(SessionListTable.makeId(sessionId, sessionType)));
            SessionListTable table = queryBuilder.build().unique();
            // The emptiness check is repeated inside the transaction; with the early return above
            // it always passes here.
            if (table != null && !UCSTextUtils.isEmpty(avatar)) {
                table.setAvatar(avatar);
                updateSessionInfo(table);
                result = SessionListDBEntity.sessionListTable2Entity(table);
            }
            return result;
        });
    }

    /**
     * Sets the title of one row and calls notifyUpdateTitle; an empty title returns before any
     * database work, and a missing row gives no notification.
     */
    public void updateTitle(long sessionId, int sessionType, String title) {
        if (TextUtils.isEmpty(title)) return;

        AsyncSession asynDaoSession = getAsynDaoSession();
        asynDaoSession.setListenerMainThread(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                if (operation.isCompleted() && null != operation.getResult()) {
                    SessionListDBEntity result = (SessionListDBEntity) operation.getResult();
                    if (observable != null) {
                        observable.notifyUpdateTitle(result);
                    }
                }
            }
        });
        asynDaoSession.callInTx(() -> {
            SessionListDBEntity result = null;
            QueryBuilder<SessionListTable> queryBuilder = getSessionListTableDao().queryBuilder();
            queryBuilder.where(SessionListTableDao.Properties.Id.eq(SessionListTable.makeId(sessionId, sessionType)));
            SessionListTable table = queryBuilder.build().unique();
            if (table != null && !UCSTextUtils.isEmpty(title)) {
                table.setTitle(title);
                updateSessionInfo(table);
                result = SessionListDBEntity.sessionListTable2Entity(table);
            }
            return result;
        });
    }

    /**
     * Single-row write used by the per-session setters; it does not change the deleted flag.
     */
    private void updateSessionInfo(SessionListTable table) {
        if (table == null) return;
        getSessionListTableDao().update(table);
    }

    /**
     * Plain insert for rows filterSessionList found absent from the table; a row whose id already
     * exists would make the insert fail and roll back the surrounding transaction.
     */
    private void insertSessionList(List<SessionListTable> tableList) {
        if (UCSTextUtils.isEmptyList(tableList)) {
            return;
        }
        for (SessionListTable table : tableList) {
            getSessionListTableDao().insert(table);
        }
    }

    /**
     * Write path for merged rows from the message flow: every row is forced to not deleted before
     * update, which is what brings a deleted session back when a new message arrives.
     */
    private void updateSessionList(List<SessionListTable> tableList) {
        if (UCSTextUtils.isEmptyList(tableList)) {
            return;
        }
        for (SessionListTable table : tableList) {
            table.setIsDel(false);
            getSessionListTableDao().update(table);
        }
    }

    /**
     * Same loop as updateSessionList but leaves the deleted flag untouched, for info-only changes.
     */
    private void updateSessionListInfo(List<SessionListTable> tableList) {
        if (UCSTextUtils.isEmptyList(tableList)) {
            return;
        }
        for (SessionListTable table : tableList) {
            getSessionListTableDao().update(table);
        }
    }

    /**
     * Splits incoming entities into rows to insert and rows to update, keyed by the id from
     * makeId. Returns null for an empty list; otherwise both result lists are non-null, possibly
     * empty. HashMap values do not keep input order.
     */
    private AfterFilterTable filterSessionList(List<SessionListDBEntity> entityList, boolean isAddUnreadCount, boolean copyState) {
        if (UCSTextUtils.isEmptyList(entityList)) {
            return null;
        }
        AfterFilterTable afterFilterTable = new AfterFilterTable();
        HashMap<String, SessionListTable> updateTableList = new HashMap<>();
        HashMap<String, SessionListTable> insertTableList = new HashMap<>();
        for (SessionListDBEntity entity : entityList) {
            SessionListTable table = SessionListDBEntity.sessionListEntity2Table(entity);
            // Entities that convert to a null row are skipped silently.
            if (table == null) continue;
            String id = SessionListTable.makeId(table.getSessionId(), table.getSessionType());

            // Each entity is checked against the stored table, not against earlier entities in the
            // batch, because nothing is written until the caller runs the inserts and updates
            // afterwards.
            SessionListTable oldTable = getSessionListTableDao()
                    .queryBuilder()
                    .where(SessionListTableDao.Properties.Id.eq(id))
                    .build()
                    .unique();

            if (oldTable == null) {
                // A brand new row is always flagged as needing profile info and gets the current
                // time as its creation time.
                table.setNeedUpdateInfo(true);
                //设置会话创建时间
                table.setSessionCreateTime(System.currentTimeMillis());
                //聊天系统消息
                boolean isSystemMsg = entity.getLastMsg() != null && entity.getLastMsg().getMsgType() == UCSMessageType.MSG_TYPE_RECALL;
                if (isAddUnreadCount && !isSystemMsg) {
                    table.setUnReadCount(table.getUnReadCount() + 1);
                }
                //数据库中不存在; 同一会话多次出现时合并未读数
                if (insertTableList.get(id) != null) {
                    // Repeated ids for a new session add their counts. For example, two entries
                    // with count 0 and isAddUnreadCount true each become 1, and the second stored
                    // row ends with 1 + 1 = 2.
                    table.setUnReadCount(insertTableList.get(id).getUnReadCount() + table.getUnReadCount());
                }
                insertTableList.put(id, table);
            } else {
                // The stored count must be read before buildNewTable, because that method writes a
                // new unread count into the same oldTable object it returns.
                int oldCount = oldTable.getUnReadCount();
                SessionListTable newTable = buildNewTable(oldTable, table, isAddUnreadCount, copyState);
                //发现已删除, 需要重新更新信息
                //或者标题和头像都为空, 需要更新
                if (newTable.isDel() || (TextUtils.isEmpty(newTable.getTitle()) && TextUtils.isEmpty(newTable.getAvatar()))) {
                    newTable.setNeedUpdateInfo(true);
                }
                // The final count is stored plus incoming. For example, stored 3, incoming 0 with
                // isAddUnreadCount true and a non-recall message: buildNewTable sets 1, and this
                // line makes 3 + 1 = 4. With isAddUnreadCount false and incoming 2, the result is
                // 3 + 2 = 5.
                newTable.setUnReadCount(oldCount + newTable.getUnReadCount());
                // For an existing session repeated in one batch, the later entry's merged row
                // replaces the earlier one under the same id.
                updateTableList.put(id, newTable);
            }
        }
        afterFilterTable.setInsertTableList(new ArrayList<>(insertTableList.values()));
        afterFilterTable.setUpdateTableList(new ArrayList<>(updateTableList.values()));
        return afterFilterTable;
    }

    /**
     * 合并新旧会话数据; 只有 copyState 时才复制 isTop, isDel, isRemind
     * 更新title，更新时间，更新最后一条消息
     *
     * @param oldTable
     * @param newTable
     * @param isAddUnreadCount
     * @param copyState 是否复制状态信息
     * @return 合并后的 Table
     */
    private SessionListTable buildNewTable(SessionListTable oldTable, SessionListTable newTable, boolean isAddUnreadCount, boolean copyState) {
        //1. 头像可能更新; 新头像为空时保留旧头像
        if (!UCSTextUtils.isEmpty(newTable.getAvatar())) {
            // Merges field by field into oldTable and returns that same object, so the caller's
            // stored row is what gets written back.
            oldTable.setAvatar(newTable.getAvatar()); 
        }

        //2. title更新
        if (!UCSTextUtils.isEmpty(newTable.getTitle())) {
            oldTable.setTitle(newTable.getTitle());
        }

        // Only login sync passes copyState true; on the message paths the stored top, deleted and
        // remind flags win over whatever the incoming entity carries.
        if (copyState) {
            // copy state
            oldTable.setTop(newTable.getIsTop());
            oldTable.setDel(newTable.getIsDel());
            oldTable.setRemind(newTable.isRemind());
            // A positive first-unread time copied here is then compared again in step 6 against
            // itself, so the copy stands.
            if (newTable.getFirstUnreadMsgTime() > 0) {
                oldTable.setFirstUnreadMsgTime(newTable.getFirstUnreadMsgTime());
            }
        }

        //3. group sess type 更新才有,  单聊不存在
        if (newTable.getSessionType() == UCSSessionType.GROUP && (newTable.getGroupType() != UCSGroupType.GROUP_TYPE_NULL)) {
            oldTable.setGroupType(newTable.getGroupType());
        }

        //4 更新刷新时间
        oldTable.setRefreshTime(newTable.getRefreshTime());

        //5 更新noAnalysisContent
        oldTable.setNoAnalysisContent(newTable.getNoAnalysisContent());

        // 6 更新首条未读消息时间戳
        boolean canUpdateUnreadTime = (oldTable.getFirstUnreadMsgTime() <= 0 && newTable.getFirstUnreadMsgTime() > 0)
                || (newTable.getFirstUnreadMsgTime() > 0 && newTable.getFirstUnreadMsgTime() <= oldTable.getFirstUnreadMsgTime());
        if (canUpdateUnreadTime) {
            oldTable.setFirstUnreadMsgTime(newTable.getFirstUnreadMsgTime());
        } else {
            // reset
            oldTable.setFirstUnreadMsgTime(oldTable.getFirstUnreadMsgTime());
        }

        //7 添加@特殊消息状态
        if (isAddUnreadCount || newTable.getUnReadCount() > 0) {
            if (newTable.getSpecialType() == 1) {
                oldTable.setSpecialMsg(newTable.getSpecialType(),
                        newTable.getSpecialMsgTime(),
                        newTable.getSpecialMsgState(),
                        newTable.getSpecialMsgContent(),
                        newTable.getSpecialMsgSenderId(),
                        newTable.getSpecialMsgSenderName(),
                        newTable.getSpecialMsgType());
            }
        }

        //8 旧消息为默认状态时按时间判断是否更新, 否则直接更新
        if (oldTable.getLastMsgState() == 0) {  //默认状态，判断更新时间
            long newTime = UCSTextUtils.timeTo16LengthTime(newTable.getLastMsgTime());
            long oldTime = UCSTextUtils.timeTo16LengthTime(oldTable.getLastMsgTime());
            if (newTime >= oldTime) {
                oldTable.setLastMsg(newTable.getLastMsgTime(),
                        newTable.getLastMsgState(),
                        newTable.getLastMsgContent(),
                        newTable.getLastMsgSenderId(),
                        newTable.getLastMsgSenderName(),
                        newTable.getLastMsgType());
            }
        } else { //状态更新
            // A non-zero stored state means the incoming message always replaces it, regardless of
            // time.
            oldTable.setLastMsg(newTable.getLastMsgTime(),
                    newTable.getLastMsgState(),
                    newTable.getLastMsgContent(),
                    newTable.getLastMsgSenderId(),
                    newTable.getLastMsgSenderName(),
                    newTable.getLastMsgType());
        }

        //9.聊天系统消息
        boolean isSystemMsg = newTable.getLastMsgType() == UCSMessageType.MSG_TYPE_RECALL;
        //10. 如果需要添加未读计数
        if (isAddUnreadCount && !isSystemMsg) {
            // The count set here is only the incoming part: incoming + 1 or incoming as is;
            // filterSessionList adds the stored count afterwards.
            oldTable.setUnReadCount(newTable.getUnReadCount() + 1);
        } else { //不需要增加未读计数, 直接使用新数据的未读数
            oldTable.setUnReadCount(newTable.getUnReadCount());
        }
        return oldTable;
    }


    /**
     * Holder for the two lists filterSessionList produces; non-static, so each instance is tied to
     * this DAO.
     */
    private class AfterFilterTable {
        private List<SessionListTable> updateTableList;
        private List<SessionListTable> insertTableList;

        /**
         * Both lists start empty, so a holder that was never filled still gives callers empty
         * lists instead of null.
         */
        public AfterFilterTable() {
            updateTableList = new ArrayList<>();
            insertTableList = new ArrayList<>();
        }

        public List<SessionListTable> getUpdateTableList() {
            return updateTableList;
        }

        /**
         * filterSessionList replaces both lists with fresh ArrayLists built from its maps, so the
         * empty lists from the constructor are discarded.
         */
        public void setUpdateTableList(List<SessionListTable> updateTableList) {
            this.updateTableList = updateTableList;
        }

        public List<SessionListTable> getInsertTableList() {
            return insertTableList;
        }

        public void setInsertTableList(List<SessionListTable> insertTableList) {
            this.insertTableList = insertTableList;
        }
    }
}
