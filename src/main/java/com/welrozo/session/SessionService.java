/*
 * Exposes session-list, business-notification and recommendation features through one facade, and
 * every method reaches the SessionModule that doInitModule builds through getModule(). Remote
 * requests all follow one pattern: take a task mark from the module's task mark pool, built from
 * the call's arguments, then pass it with the result receiver to the action wrapper, which returns
 * the async task. Local reads and writes go straight to the session list DAO, the biz local
 * action, the recommend component or the other module DAOs, and several report results through a
 * DaoReqCallback. initModule stores the uid and enterprise flag in the shared session context,
 * which initIMDao and getNotificationsSaveToDb later read to key per-user storage.
 */
package com.welrozo.session;

import com.welrozo.im.sdk.AService;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.bean.UCSVoidResultBean;
import com.welrozo.im.sdk.task.AsyncOperationCallbackReqIdTask;
import com.welrozo.im.sdk.task.AsyncOperationTask;
import com.welrozo.session.bean.GetBizGroupResultBean;
import com.welrozo.session.bean.GetBizGroupsResultBean;
import com.welrozo.session.bean.GetBizTemplateResultBean;
import com.welrozo.session.bean.GetBizTemplatesResultBean;
import com.welrozo.session.bean.GetBizTypeResultBean;
import com.welrozo.session.bean.GetBizTypesByGroupResultBean;
import com.welrozo.session.bean.GetEventTemplateResultBean;
import com.welrozo.session.bean.GetEventTemplatesResultBean;
import com.welrozo.session.bean.GetNotificationsResultBean;
import com.welrozo.session.bean.GetSenderNameBlockResponse;
import com.welrozo.session.observer.SessionObservable;
import com.welrozo.session.storage.db.bean.AutoRecommendBean;
import com.welrozo.session.storage.db.bean.BizTypeTable;
import com.welrozo.session.storage.db.bean.BusinessMsgTable;
import com.welrozo.session.storage.db.bean.RecommendUserInfo;
import com.welrozo.session.storage.db.bean.VerifyInfoTable;
import com.welrozo.session.storage.db.dao.BizGroupDao;
import com.welrozo.session.storage.db.dao.BizTypeDao;
import com.welrozo.session.storage.db.dao.BusinessMsgDao;
import com.welrozo.session.storage.db.dao.EventTemplateDao;
import com.welrozo.session.storage.db.dao.SessionListDao;
import com.welrozo.session.storage.db.dao.VerifyInfoDao;
import com.welrozo.session.storage.db.entity.SessionListDBEntity;
import com.welrozo.session.storage.db.entity.SessionListNeedUpdateInfoEntity;
import com.welrozo.session.storage.db.entity.SessionUpdateBizEntity;
import com.welrozo.session.storage.db.entity.SessionUpdateInfoEntity;
import com.welrozo.session.storage.db.util.DaoReqCallback;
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

import java.util.ArrayList;
import java.util.List;

/**
 * The type argument ties getModule() to SessionModule, so every method below works on the module
 * instance that doInitModule supplies to the base class.
 */
public class SessionService extends AService<SessionModule> {


    /**
     * Builds the module with no arguments, so the uid and enterprise flag are not known here;
     * initModule fills them into the module's session context afterwards.
     */
    @Override
    protected SessionModule doInitModule() {
        return new SessionModule();
    }

    /**
     * Left empty, so no setup runs at service start; the per-user setup happens in initModule,
     * which receives the uid as an argument.
     */
    @Override
    protected void doInitService() {

    }

    /**
     * The two context setters must come before initIMDao and getNotificationsSaveToDb, because
     * both read the uid back from the session context; calling them first would key storage by
     * whatever uid the context held before.
     */
    public void initModule(long uid, boolean isEnterpriseMode) {

        getModule().getSessionContext().setUid(uid);
        getModule().getSessionContext().setEnterMode(isEnterpriseMode);

        // the DAO layer must be initialised before notifications are saved to the database
        initIMDao();
        getNotificationsSaveToDb();

    }

    /**
     * Stores the sender name in the session context and nothing else; no method in this class
     * reads it back.
     */
    public void setUserName(String senderName) {
        getModule().getSessionContext().setUserName(senderName);
    }

    /**
     * Returns the uid last stored by initModule, read back from the session context.
     */
    public long getUid() {
        return getModule().getSessionContext().getUid();
    }

    /**
     * Returns the enterprise flag last stored by initModule.
     */
    public boolean isEnterMode() {
        return getModule().getSessionContext().isEnterMode();
    }

    //---------------------------------------------------------------------------------------- biz

    public AsyncOperationCallbackReqIdTask getNotifications(IResultReceiver<GetNotificationsResultBean> resultReceiver) {
        // The notifications request takes no id, so the pool is asked for a task mark without
        // arguments; the action wrapper runs it and reports to resultReceiver.
        GetNotificationsTaskMark taskMark = getModule().getTaskMarkPool().getGetNotificationsTaskMark();
        return getModule().getActionWrapper().getNotifications(taskMark, resultReceiver);
    }

    /**
     * The group id is carried inside the task mark rather than passed to the wrapper, so the mark
     * holds every request parameter; the same holds for the keyed requests that follow.
     */
    public AsyncOperationCallbackReqIdTask getBizGroup(String bizGroupId, IResultReceiver<GetBizGroupResultBean> resultReceiver) {
        GetBizGroupTaskMark taskMark = getModule().getTaskMarkPool().getGetBizGroupTaskMark(bizGroupId);
        return getModule().getActionWrapper().getBizGroup(taskMark, resultReceiver);
    }

    public AsyncOperationCallbackReqIdTask getBizGroups(IResultReceiver<GetBizGroupsResultBean> resultReceiver) {
        GetBizGroupsTaskMark taskMark = getModule().getTaskMarkPool().getGetBizGroupsTaskMark();
        return getModule().getActionWrapper().getBizGroups(taskMark, resultReceiver);
    }

    public AsyncOperationCallbackReqIdTask getBizType(String bizTypeId, IResultReceiver<GetBizTypeResultBean> resultReceiver) {
        GetBizTypeTaskMark taskMark = getModule().getTaskMarkPool().getGetBizTypeTaskMark(bizTypeId);
        return getModule().getActionWrapper().getBizType(taskMark, resultReceiver);
    }

    public AsyncOperationCallbackReqIdTask getBizTypesByGroup(String groupId, IResultReceiver<GetBizTypesByGroupResultBean> resultReceiver) {
        GetBizTypesByGroupTaskMark taskMark = getModule().getTaskMarkPool().getGetBizTypesByGroupTaskMark(groupId);
        return getModule().getActionWrapper().getBizTypesByGroup(taskMark, resultReceiver);
    }

    /**
     * Both event-template requests are keyed by the same type string, but each gets its own task
     * mark kind and wrapper method, and each has its own result bean.
     */
    public AsyncOperationCallbackReqIdTask getEventTemplate(String type, IResultReceiver<GetEventTemplateResultBean> resultReceiver) {
        GetEventTemplateTaskMark taskMark = getModule().getTaskMarkPool().getGetEventTemplateTaskMark(type);
        return getModule().getActionWrapper().getEventTemplate(taskMark, resultReceiver);
    }

    public AsyncOperationCallbackReqIdTask getEventTemplates(String type, IResultReceiver<GetEventTemplatesResultBean> resultReceiver) {
        GetEventTemplatesTaskMark taskMark = getModule().getTaskMarkPool().getGetEventTemplatesTaskMark(type);
        return getModule().getActionWrapper().getEventTemplates(taskMark, resultReceiver);
    }

    public AsyncOperationCallbackReqIdTask getBizTemplate(String templateId, IResultReceiver<GetBizTemplateResultBean> resultReceiver) {
        GetBizTemplateTaskMark taskMark = getModule().getTaskMarkPool().getGetBizTemplateTaskMark(templateId);
        return getModule().getActionWrapper().getBizTemplate(taskMark, resultReceiver);
    }

    /**
     * Template lists are keyed by a tag, while a single template is keyed by its template id.
     */
    public AsyncOperationCallbackReqIdTask getBizTemplates(String tag, IResultReceiver<GetBizTemplatesResultBean> resultReceiver) {
        GetBizTemplatesTaskMark taskMark = getModule().getTaskMarkPool().getGetBizTemplatesTaskMark(tag);
        return getModule().getActionWrapper().getBizTemplates(taskMark, resultReceiver);
    }

    /**
     * The uid is turned into its decimal string, so uid 42 becomes "42", and that string is the
     * user key the biz local action receives.
     */
    public void getNotificationsSaveToDb() {
        long userId = getModule().getSessionContext().getUid();
        getModule().getBizLocalAction().getNotificationsSaveToDb(String.valueOf(userId));
    }

    /**
     * Uses the same String.valueOf conversion as getNotificationsSaveToDb, so the DAO manager and
     * the notification save get an identical user key for the same uid.
     */
    public void initIMDao() {
        long userId = getModule().getSessionContext().getUid();
        getModule().getIMDaoManager().init(String.valueOf(userId));
    }

    /**
     * Unlike the async requests above, this returns the locally stored messages for the type code
     * directly to the caller.
     */
    public List<BusinessMsgTable> getBusinessMessageData(String bizTypeCode) {
        return getModule().getBizLocalAction().getBusinessMessageData(bizTypeCode);
    }

    public BusinessMsgTable searchLastMsg(String bizTypeCode) {
        return getModule().getBizLocalAction().searchLastMsg(bizTypeCode);
    }

    public List<BizTypeTable> getBizTypeTableList() {
        return getModule().getBizLocalAction().getBizTypeTableList();
    }

    /**
     * Bypasses the biz local action and asks the BizTypeDao for the row matching the type code.
     */
    public BizTypeTable getBizTypeTable(String bizTypeCode) {
        return getBizTypeDao().getBizTypeTableByTypeCode(bizTypeCode);
    }

    public List<VerifyInfoTable> getVerifyInfoTableList() {
        return getModule().getBizLocalAction().getVerifyInfoTableList();
    }

    public void sendNotificationBroadcast() {
        getModule().sendNotificationBroadcast();
    }

    /**
     * The DAO getters below hand the module's DAOs to callers, so code outside this facade can
     * query or write those tables directly.
     */
    public BizTypeDao getBizTypeDao() {
        return getModule().getBizTypeDao();
    }

    public BizGroupDao getBizGroupDao() {
        return getModule().getBizGroupDao();
    }

    public VerifyInfoDao getVerifyInfoDao() {
        return getModule().getVerifyInfoDao();
    }

    public BusinessMsgDao getBusinessMsgDao() {
        return getModule().getBusinessMsgDao();
    }

    public EventTemplateDao getEventTemplateDao() {
        return getModule().getEventTemplateDao();
    }

    //----------------------------------------------------------------------- session

    public SessionListDao getSessionListDao() {
        // Returns what getModule().getSessionListDao() yields, the same call that every
        // session-list method below goes through.
        return getModule().getSessionListDao();
    }

    /**
     * Returns the module's session observable, which callers use for session change notifications.
     */
    public SessionObservable getSessionObservable() {
        return getModule().getSessionObservable();
    }

    public AsyncOperationCallbackReqIdTask recentSessionMaintain(final int sessionType, final int status,
                                                                 final int bizTypePassFlag, IResultReceiver<UCSVoidResultBean> resultReceiver) {
        // The session type, status and pass flag are all folded into one task mark, and the reply
        // carries no data beyond success or failure, hence UCSVoidResultBean.
        RecentSessionMaintainTaskMark taskMark = getModule().getTaskMarkPool().getRecentSessionMaintainTaskMark(sessionType, status, bizTypePassFlag);
        return getModule().getActionWrapper().recentSessionMaintain(taskMark, resultReceiver);
    }

    /**
     * Clears badges through a remote request, whereas clearUnreadCount further down only changes
     * the local session list.
     */
    public AsyncOperationCallbackReqIdTask sessionClearAllBadge(IResultReceiver<UCSVoidResultBean> resultReceiver) {
        SessionClearAllBadgeTaskMark taskMark = getModule().getTaskMarkPool().getSessionClearAllBadgeTaskMark();
        return getModule().getActionWrapper().sessionClearAllBadge(taskMark, resultReceiver);
    }

    /**
     * When isPositiveSequence is true, the assistant row insert is issued before the load starts;
     * when it is false, only the load runs.
     */
    public void loadSessionList(boolean isPositiveSequence, DaoReqCallback<List<SessionListDBEntity>> daoReqCallback) {
        if (isPositiveSequence) {
            getModule().getSessionListDao().insertAssistant();
        }
        getModule().getSessionListDao().loadSessionList(daoReqCallback);
    }

    /**
     * The session is identified by the pair of id and type, and the single matching entity arrives
     * through the callback.
     */
    public void loadSessionLastMsg(long sessionId, int sessionType, DaoReqCallback<SessionListDBEntity> daoReqCallback) {
        getModule().getSessionListDao().loadSessionLastMsg(sessionId, sessionType, daoReqCallback);
    }


    /**
     * Loads only user-chat sessions, with the group-chat counterpart further down, and both
     * deliver through the callback.
     */
    public void loadUserChatSessionList(DaoReqCallback<List<SessionListDBEntity>> daoReqCallback) {
        getModule().getSessionListDao().loadUserChatSessionList(daoReqCallback);
    }

    /**
     * Maps onto the two-flag overload of loadSessionList; it never inserts the assistant row,
     * unlike the positive-sequence path of the method above.
     */
    public void loadGroupAndUserList(boolean needGroup, boolean needUser, DaoReqCallback<List<SessionListDBEntity>> daoReqCallback) {
        getModule().getSessionListDao().loadSessionList(needGroup, needUser, daoReqCallback);
    }

    public void loadGroupChatSessionList(DaoReqCallback<List<SessionListDBEntity>> daoReqCallback) {
        getModule().getSessionListDao().loadGroupChatSessionList(daoReqCallback);
    }

    /**
     * Answers whether the given session is pinned; the Boolean comes back through the callback,
     * not as a return value.
     */
    public void querySessionIsTop(long sessionId, int sessionType, DaoReqCallback<Boolean> daoReqCallback) {
        getModule().getSessionListDao().querySessionIsTop(sessionId, sessionType, daoReqCallback);
    }

    /**
     * Same id-and-type lookup as querySessionIsTop, but for the remind flag.
     */
    public void querySessionIsRemind(long sessionId, int sessionType, DaoReqCallback<Boolean> daoReqCallback) {
        getModule().getSessionListDao().querySessionIsRemind(sessionId, sessionType, daoReqCallback);
    }

    /**
     * Loads only the sessions that still have unread messages.
     */
    public void loadHasUnreadCountSessionList(DaoReqCallback<List<SessionListDBEntity>> daoReqCallback) {
        getModule().getSessionListDao().loadHasUnreadCountSessionList(daoReqCallback);
    }

    public AsyncOperationTask getSendNameBlock(int size, int index, IResultReceiver<GetSenderNameBlockResponse> resultReceiver) {
        // Size and index go into the task mark, and the method returns the broader
        // AsyncOperationTask type, not the request-id task the other remote calls return.
        GetSenderNameBlockTaskMark taskMark = getModule().getTaskMarkPool().getSenderNameBlockTaskMark(size, index);
        return getModule().getActionWrapper().getSenderNameBlock(taskMark, resultReceiver);
    }


    /**
     * The isSync flag is forwarded unchanged, so the DAO decides how a sync write differs from a
     * normal one.
     */
    public void insertOrUpdateSessionList(SessionListDBEntity sessionListDBEntity, boolean isSync) {
        getModule().getSessionListDao().insertOrUpdateSessionList(sessionListDBEntity, isSync);
    }

    /**
     * The method name stands as written, while the DAO method it forwards to is updateBizMsg; the
     * whole list goes in one call.
     */
    public void updateBizeMsgContent(List<SessionUpdateBizEntity> list) {
        getModule().getSessionListDao().updateBizMsg(list);
    }

    /**
     * User-chat, group-chat and group-sender info updates all take a list of
     * SessionUpdateInfoEntity and pass it to their own DAO method.
     */
    public void updateUserChatInfo(List<SessionUpdateInfoEntity> list) {
        getModule().getSessionListDao().updateUserChatInfo(list);
    }

    public void updateGroupChatInfo(List<SessionUpdateInfoEntity> list) {
        getModule().getSessionListDao().updateGroupChatInfo(list);
    }

    public void updateGroupChatSenderInfo(List<SessionUpdateInfoEntity> list) {
        getModule().getSessionListDao().updateGroupChatSenderInfo(list);
    }

    /**
     * firstSync is passed through to the DAO, which decides how a first sync changes the
     * insert-or-update.
     */
    public void insertOrUpdateMsg(SessionListDBEntity entity, boolean firstSync) {
        getModule().getSessionListDao().insertOrUpdateMsg(entity, firstSync);
    }

    /**
     * Unlike insertOrUpdateMsg, this path takes no sync flag and forwards to the DAO's
     * insert-or-replace method.
     */
    public void insertOrReplaceBiz(SessionListDBEntity entity) {
        getModule().getSessionListDao().insertOrReplaceBiz(entity);
    }

    /**
     * Forwards the batch of need-update flags so the DAO can record which sessions still need
     * their info refreshed.
     */
    public void updateNeedUpdateInfoState(List<SessionListNeedUpdateInfoEntity> list) {
        getModule().getSessionListDao().updateNeedUpdateInfoState(list);
    }

    public void clearUnreadCount() {
        // Takes no session arguments, so the DAO call covers the whole local session list.
        getModule().getSessionListDao().clearUnreadCount();
    }

    /**
     * Each single-field update below targets one session by the pair of target id and session type
     * and forwards the new value unchanged.
     */
    public void updateTop(long target, int sessionType, boolean top) {
        getModule().getSessionListDao().updateTop(target, sessionType, top);
    }

    public void updateDel(long target, int sessionType, boolean del) {
        getModule().getSessionListDao().updateDel(target, sessionType, del);
    }

    /**
     * Removes the listed sessions, whereas updateDel only sets a delete flag on one session.
     */
    public void deleteSessions(List<SessionUpdateInfoEntity> list) {
        getModule().getSessionListDao().deleteSessions(list);
    }

    public void updateRemind(long target, int sessionType, boolean remind) {
        getModule().getSessionListDao().updateRemind(target, sessionType, remind);
    }

    public void updateUnreadCount(long target, int sessionType, int count) {
        getModule().getSessionListDao().updateUnreadCount(target, sessionType, count);
    }

    public void updateAvatar(long target, int sessionType, String avatarUrl) {
        getModule().getSessionListDao().updateAvatar(target, sessionType, avatarUrl);
    }

    public void updateTitle(long target, int sessionType, String title) {
        getModule().getSessionListDao().updateTitle(target, sessionType, title);
    }

    //----------------------------------------------------------------------- recommend
    public void getAllContact(DaoReqCallback<List<RecommendUserInfo>> daoReqCallback) {
        // Recommendation calls all go to the module's recommend component; the reads report
        // through the callback.
        getModule().getRecommend().getAllContact(daoReqCallback);
    }

    public void getRecommendAllList(DaoReqCallback<List<RecommendUserInfo>> daoReqCallback) {
        // The facade name differs from the component method it calls, getAllRecommend.
        getModule().getRecommend().getAllRecommend(daoReqCallback);
    }

    public void getUnreadRecommend(int size, DaoReqCallback<AutoRecommendBean> daoReqCallback) {
        // The size argument goes to the recommend component, which returns an AutoRecommendBean
        // through the callback.
        getModule().getRecommend().getUnreadRecommend(size, daoReqCallback);
    }

    public void getRecommendCount(DaoReqCallback<Long> callback) {
        // Delivers the recommendation count as a Long through the callback.
        getModule().getRecommend().getRecommendCount(callback);
    }

    public void deleteRecommend(ArrayList<RecommendUserInfo> list) {
        // Takes an ArrayList, not a List, so callers must pass that concrete type.
        getModule().getRecommend().deleteRecommend(list);
    }

    public void updateInsertInfo(ArrayList<RecommendUserInfo> RecommendUserInfoList) {
        // Passes the whole list of RecommendUserInfo entries to the component in one call.
        getModule().getRecommend().updateInsertInfo(RecommendUserInfoList);
    }

    public void updateFriendById(List<Integer> list) {
        // Forwards a list of Integer ids to updateFriendById.
        getModule().getRecommend().updateFriendById(list);
    }

    public void updateRecommendRead(List<RecommendUserInfo> list) {
        // Forwards the entries to updateRecommendRead.
        getModule().getRecommend().updateRecommendRead(list);
    }

    public void updateHasSend(int hasSend) {
        // Forwards the int hasSend value to the component unchanged.
        getModule().getRecommend().updateHasSend(hasSend);
    }

}
