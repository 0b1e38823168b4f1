/*
 * Static entry point to the session module that holds no state of its own: every call fetches the
 * SessionService registered with the UCSClient singleton and forwards its arguments to it. Query
 * methods return results either directly or through an IResultReceiver or DaoReqCallback. Several
 * session-list loaders and the two server-sync wrappers return without doing anything when handed
 * a null callback. The local update methods for top, delete, unread count and verify count first
 * change local storage. They then send a recentSessionMaintain request coded 1 top, 2 untop, 3
 * update badge or 4 delete, with a receiver that ignores both completion and failure.
 */
package com.welrozo.session;

import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.UCSClient;
import com.welrozo.im.sdk.bean.UCSVoidResultBean;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageBiz;
import com.welrozo.session.bean.GetBizGroupResultBean;
import com.welrozo.session.bean.GetBizGroupsResultBean;
import com.welrozo.session.bean.GetBizTemplateResultBean;
import com.welrozo.session.bean.GetBizTemplatesResultBean;
import com.welrozo.session.bean.GetBizTypeResultBean;
import com.welrozo.session.bean.GetBizTypesByGroupResultBean;
import com.welrozo.session.bean.GetEventTemplateResultBean;
import com.welrozo.session.bean.GetEventTemplatesResultBean;
import com.welrozo.session.bean.GetNotificationsResultBean;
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
import com.welrozo.session.storage.db.dao.VerifyInfoDao;
import com.welrozo.session.storage.db.entity.SessionListDBEntity;
import com.welrozo.session.storage.db.entity.SessionListNeedUpdateInfoEntity;
import com.welrozo.session.storage.db.entity.SessionUpdateBizEntity;
import com.welrozo.session.storage.db.entity.SessionUpdateInfoEntity;
import com.welrozo.session.storage.db.util.BizMessageParserUtils;
import com.welrozo.session.storage.db.util.DaoReqCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no fields or constructor logic; because every member is static and resolves the service on
 * each call, callers never hold a reference to session state here.
 */
public class UCSSession {

    /**
     * The service is not cached in a field, so each public method repeats this lookup through
     * UCSClient.getInstance() before delegating.
     */
    private static SessionService getSessionService() {
        return UCSClient.getInstance().getService(SessionService.class);
    }

    /**
     * Passes the user id and the first-run flag straight to the service's initModule; what either
     * value changes is decided there.
     */
    public static void init(long uid, boolean isFirst) {
        getSessionService().initModule(uid, isFirst);
    }

    public static void setUserName(String userName) {
        getSessionService().setUserName(userName);
    }

    public static SessionObservable getSessionObservable() {
        return getSessionService().getSessionObservable();
    }

    public static long getUid() {
        return getSessionService().getUid();
    }

    /**
     * This and the getters below forward the receiver as given, without the null check the
     * session-list loaders apply, so a null receiver reaches the service unchanged.
     */
    public static void getNotifications(IResultReceiver<GetNotificationsResultBean> resultReceiver) {
        SessionService service = getSessionService();
        service.getNotifications(resultReceiver);
    }

    public static void getBizGroup(String bizgroupId,
            IResultReceiver<GetBizGroupResultBean> resultReceiver) {
        SessionService service = getSessionService();
        service.getBizGroup(bizgroupId, resultReceiver);
    }

    public static void getBizGroups(IResultReceiver<GetBizGroupsResultBean> resultReceiver) {
        SessionService service = getSessionService();
        service.getBizGroups(resultReceiver);
    }

    public static void getBizType(String biztypeId,
            IResultReceiver<GetBizTypeResultBean> resultReceiver) {
        SessionService service = getSessionService();
        service.getBizType(biztypeId, resultReceiver);
    }

    public static void getBizTypesByGroup(String bizGroupId,
            IResultReceiver<GetBizTypesByGroupResultBean> resultReceiver) {
        SessionService service = getSessionService();
        service.getBizTypesByGroup(bizGroupId, resultReceiver);
    }

    public static void getEventTemplate(String eventTemplateId,
            IResultReceiver<GetEventTemplateResultBean> resultReceiver) {
        SessionService service = getSessionService();
        service.getEventTemplate(eventTemplateId, resultReceiver);
    }

    public static void getEventTemplates(String bizGroupId,
            IResultReceiver<GetEventTemplatesResultBean> resultReceiver) {
        SessionService service = getSessionService();
        service.getEventTemplates(bizGroupId, resultReceiver);
    }

    public static void getBizTemplate(String templateId,
            IResultReceiver<GetBizTemplateResultBean> resultReceiver) {
        SessionService service = getSessionService();
        service.getBizTemplate(templateId, resultReceiver);
    }

    public static void getBizTemplates(String biztypeId,
            IResultReceiver<GetBizTemplatesResultBean> resultReceiver) {
        SessionService service = getSessionService();
        service.getBizTemplates(biztypeId, resultReceiver);
    }

    /**
     * Synchronous, unlike the receiver-based getters: the list comes back as the return value.
     * updateVerifyCount calls this with the group id "business".
     */
    public static List<BusinessMsgTable> getBusinessMessageData(String bizGroupId) {
        return getSessionService().getBusinessMessageData(bizGroupId);
    }

    public static BusinessMsgTable searchLastMsg(String tag) {
        return getSessionService().searchLastMsg(tag);
    }

    public static List<BizTypeTable> getBizTypeTableList() {
        return getSessionService().getBizTypeTableList();
    }

    /**
     * The string is forwarded under its own name, queryBuilderS, and the lookup it drives happens
     * inside the service.
     */
    public static BizTypeTable getBizTypeTable(String queryBuilderS) {
        return getSessionService().getBizTypeTable(queryBuilderS);
    }

    public static List<VerifyInfoTable> getVerifyInfoTableList() {
        return getSessionService().getVerifyInfoTableList();
    }

    /**
     * These accessors hand out the service's DAO objects themselves; clearUnreadCount uses the
     * verify-info and business-message DAOs to mark rows as shown.
     */
    public static VerifyInfoDao getVerifyInfoDao() {
        return getSessionService().getVerifyInfoDao();
    }

    public static BusinessMsgDao getBusinessMsgDao() {
        return getSessionService().getBusinessMsgDao();
    }

    public static EventTemplateDao getEventTemplateDao() {
        return getSessionService().getEventTemplateDao();
    }

    public static BizGroupDao getBizGroupDao() {
        return getSessionService().getBizGroupDao();
    }

    public static BizTypeDao getBizTypeDao() {
        return getSessionService().getBizTypeDao();
    }

    /**
     * Does not touch the service at all; it goes straight to the static
     * BizMessageParserUtils.parseBiz and returns its string.
     */
    public static String parseBiz(UCSMessageBiz biz) {
        return BizMessageParserUtils.parseBiz(biz);
    }

    /**
     * A null receiver makes this return before the service is called, so no maintain request is
     * sent. The internal callers below therefore always pass a do-nothing receiver instead of
     * null.
     */
    public static void recentSessionMaintain(final int sesionId, final int sessionType,
            int operation, IResultReceiver<UCSVoidResultBean> receiver) {
        if (receiver == null) {
            return;
        }
        getSessionService().recentSessionMaintain(sesionId, sessionType, operation, receiver);
    }

    /**
     * Same early return as above: without a receiver the badge-clearing request is never issued.
     */
    public static void sessionClearAllBadge(IResultReceiver<UCSVoidResultBean> resultReceiver) {
        if (resultReceiver == null) {
            return;
        }
        getSessionService().sessionClearAllBadge(resultReceiver);

    }

    /**
     * With a null callback nothing is loaded, since results could only be delivered through it;
     * the flag is forwarded unchanged to decide whether shielded sessions are included.
     */
    public static void loadSessionList(boolean showShieldSession,
            final DaoReqCallback<List<SessionListDBEntity>> daoReqCallback) {
        if (daoReqCallback == null) {
            return;
        }
        getSessionService().loadSessionList(showShieldSession, daoReqCallback);
    }

    public static void loadUserChatSessionList(
            DaoReqCallback<List<SessionListDBEntity>> daoReqCallback) {
        if (daoReqCallback == null) {
            return;
        }
        getSessionService().loadUserChatSessionList(daoReqCallback);
    }

    public static void loadGroupAndUserList(boolean isFindUser, boolean isFindGroup,
            DaoReqCallback<List<SessionListDBEntity>> daoReqCallback) {
        if (daoReqCallback == null) {
            return;
        }
        getSessionService().loadGroupAndUserList(isFindUser, isFindGroup, daoReqCallback);
    }

    public static void loadGroupChatSessionList(
            DaoReqCallback<List<SessionListDBEntity>> daoReqCallback) {
        if (daoReqCallback == null) {
            return;
        }
        getSessionService().loadGroupChatSessionList(daoReqCallback);
    }

    public static void loadSessionLastMsg(long sessionId, int typeId,
            DaoReqCallback<SessionListDBEntity> daoReqCallback) {
        if (daoReqCallback == null) {
            return;
        }
        getSessionService().loadSessionLastMsg(sessionId, typeId, daoReqCallback);
    }

    public static void querySessionIsTop(long sessionId, int sessionType,
            DaoReqCallback<Boolean> daoReqCallback) {
        if (daoReqCallback == null) {
            return;
        }
        getSessionService().querySessionIsTop(sessionId, sessionType, daoReqCallback);
    }

    public static void querySessionIsRemind(long sessionId, int sessionType,
            DaoReqCallback<Boolean> daoReqCallback) {
        if (daoReqCallback == null) {
            return;
        }
        getSessionService().querySessionIsRemind(sessionId, sessionType, daoReqCallback);
    }

    /**
     * The public name differs from the service method it calls, loadHasUnreadCountSessionList; the
     * null-callback early return matches the other loaders.
     */
    public static void loadHasUnreadSessionList(
            DaoReqCallback<List<SessionListDBEntity>> daoReqCallback) {
        if (daoReqCallback == null) {
            return;
        }
        getSessionService().loadHasUnreadCountSessionList(daoReqCallback);
    }

    /**
     * Write methods from here on carry no null checks and have no callback, so their outcome is
     * not reported to the caller.
     */
    public static void insertOrUpdateSessionList(SessionListDBEntity sessionListEntity,
            boolean isHistory) {
        getSessionService().insertOrUpdateSessionList(sessionListEntity, isHistory);
    }

    public static void updateBizeMsgContent(List<SessionUpdateBizEntity> sessionUpdateBizEntitys) {
        getSessionService().updateBizeMsgContent(sessionUpdateBizEntitys);

    }

    public static void updateUserChatInfo(List<SessionUpdateInfoEntity> sessionUpdateInfoEntitys) {
        getSessionService().updateUserChatInfo(sessionUpdateInfoEntitys);
    }

    public static void updateGroupChatSenderInfo(
            List<SessionUpdateInfoEntity> sessionUpdateInfoEntitys) {
        getSessionService().updateGroupChatSenderInfo(sessionUpdateInfoEntitys);
    }

    public static void updateGroupChatInfo(List<SessionUpdateInfoEntity> sessionUpdateInfoEntitys) {
        getSessionService().updateGroupChatInfo(sessionUpdateInfoEntitys);
    }

    public static void insertOrUpdateMsg(SessionListDBEntity sessionListDBEntity,
            boolean navigationChangeDisplay) {
        getSessionService().insertOrUpdateMsg(sessionListDBEntity, navigationChangeDisplay);
    }

    public static void insertOrReplaceBiz(SessionListDBEntity sessionListDBEntity) {
        getSessionService().insertOrReplaceBiz(sessionListDBEntity);
    }

    public static void updateNeedUpdateInfoState(
            List<SessionListNeedUpdateInfoEntity> sessionListNeedUpdateInfoEntitys) {
        getSessionService().updateNeedUpdateInfoState(sessionListNeedUpdateInfoEntitys);
    }

    /**
     * Runs in a fixed order. It clears the local unread counts, then marks every business message
     * and verify-info row as shown, and last asks the server to clear all badges.
     */
    public static void clearUnreadCount() {

        getSessionService().clearUnreadCount();

        // app可见 未处理小红点变为已处理
        getBusinessMsgDao().updateAllMsgIsShow();
        getVerifyInfoDao().updateAllShow();

        // The receiver must be non-null because sessionClearAllBadge returns early on null. Its
        // empty bodies mean a failed server clear leaves the local changes above in place with no
        // error surfaced.
        sessionClearAllBadge(new IResultReceiver<UCSVoidResultBean>() {
            @Override
            public void complete(UCSVoidResultBean result) {

            }

            @Override
            public void onException(Throwable t) {

            }
        });
    }

    /**
     * Goes through this class's own null-guarded recentSessionMaintain rather than the service
     * directly. isTop true sends code 1 and false sends code 2. The cast keeps only the low 32
     * bits of sessionId, so ids above Integer.MAX_VALUE reach the server changed.
     */
    public static void updateTop(long sessionId, int sessionType, boolean isTop) {
        getSessionService().updateTop(sessionId, sessionType, isTop);
        // 1代表置顶，2代表取消置顶，3代表更新会话红点，4代表删除会话
        recentSessionMaintain((int) sessionId, sessionType, isTop ? 1 : 2,
                new IResultReceiver<UCSVoidResultBean>() {
                    @Override
                    public void complete(UCSVoidResultBean result) {

                    }

                    @Override
                    public void onException(Throwable t) {

                    }
                });
    }

    /**
     * Only a deletion (isDel true) is mirrored to the server as code 4. Clearing the flag changes
     * local storage alone, with no request sent.
     */
    public static void updateDel(long sessionId, int sessionType, boolean isDel) {
        getSessionService().updateDel(sessionId, sessionType, isDel);
        // 1代表置顶，2代表取消置顶，3代表更新会话红点，4代表删除会话
        if (isDel) {
            getSessionService().recentSessionMaintain((int) sessionId, sessionType, 4,
                    new IResultReceiver<UCSVoidResultBean>() {
                        @Override
                        public void complete(UCSVoidResultBean result) {

                        }

                        @Override
                        public void onException(Throwable t) {

                        }
                    });
        }
    }

    /**
     * The local delete happens first, then one code 4 request goes out per entry, each with its
     * sessionId narrowed to int. An empty list sends nothing, and the for-each loop throws
     * NullPointerException if it reaches a null list.
     */
    public static void deleteSessions(List<SessionUpdateInfoEntity> datas) {
        getSessionService().deleteSessions(datas);
        for (SessionUpdateInfoEntity data : datas) {
            // 1代表置顶，2代表取消置顶，3代表更新会话红点，4代表删除会话
            getSessionService().recentSessionMaintain((int) data.getSessionId(),
                    data.getSessionType(), 4, new IResultReceiver<UCSVoidResultBean>() {
                        @Override
                        public void complete(UCSVoidResultBean result) {

                        }

                        @Override
                        public void onException(Throwable t) {

                        }
                    });
        }
    }

    /**
     * Only the local remind flag changes; unlike top and delete, no recentSessionMaintain request
     * follows.
     */
    public static void updateRemind(long sessionId, int sessionType, boolean isRem) {
        getSessionService().updateRemind(sessionId, sessionType, isRem);
    }

    /**
     * The local count is always written, but the server badge update (code 3) is sent only when
     * the new count is zero or below. For example, 0 or -1 triggers a request and 5 does not.
     */
    public static void updateUnreadCount(long sessionId, int sessionType, int unreadCount) {
        getSessionService().updateUnreadCount(sessionId, sessionType, unreadCount);
        // 1代表置顶，2代表取消置顶，3代表更新会话红点，4代表删除会话
        if (unreadCount <= 0) {
            getSessionService().recentSessionMaintain((int) sessionId, sessionType, 3,
                    new IResultReceiver<UCSVoidResultBean>() {
                        @Override
                        public void complete(UCSVoidResultBean result) {

                        }

                        @Override
                        public void onException(Throwable t) {

                        }
                    });
        }
    }

    /**
     * Reads the business messages for group "business" and sends one code 3 badge update per row,
     * using each row's own session id and type. An empty list sends no requests.
     */
    public static void updateVerifyCount(long uid) {
        List<BusinessMsgTable> list = getBusinessMessageData("business");
        for (int i = 0; i < list.size(); i++) {
            // 1代表置顶，2代表取消置顶，3代表更新会话红点，4代表删除会话
            getSessionService().recentSessionMaintain(list.get(i).getSessionId(),
                    list.get(i).getSessionType(), 3, new IResultReceiver<UCSVoidResultBean>() {
                        @Override
                        public void complete(UCSVoidResultBean result) {

                        }

                        @Override
                        public void onException(Throwable t) {

                        }
                    });
        }

    }

    /**
     * Forwards all three arguments unchanged; storing the avatar value is left to the service.
     */
    public static void updateAvatar(long sessionId, int sessionType, String avatarType) {
        getSessionService().updateAvatar(sessionId, sessionType, avatarType);
    }

    /**
     * The third argument keeps the name avatarType here and is passed unchanged as the service's
     * title value.
     */
    public static void updateTitle(long sessionId, int sessionType, String avatarType) {
        getSessionService().updateTitle(sessionId, sessionType, avatarType);
    }

    /**
     * The recommendation methods from here down forward their callbacks or lists without a null
     * check and add no server request of their own.
     */
    public static void getAllContact(final DaoReqCallback<List<RecommendUserInfo>> callback) {
        getSessionService().getAllContact(callback);
    }

    public static void getRecommendAllList(DaoReqCallback<List<RecommendUserInfo>> callback) {
        getSessionService().getRecommendAllList(callback);
    }

    /**
     * The type value is forwarded as is and selects which unread recommendation the service
     * returns through the callback.
     */
    public static void getUnreadRecommend(final int type,
            final DaoReqCallback<AutoRecommendBean> callback) {
        getSessionService().getUnreadRecommend(type, callback);
    }

    public static void getRecommendCount(DaoReqCallback<Long> callback) {
        getSessionService().getRecommendCount(callback);
    }

    /**
     * Takes an ArrayList rather than a List, so callers must supply that concrete type; the list
     * goes to the service unchanged.
     */
    public static void deleteRecommend(final ArrayList<RecommendUserInfo> userInfos) {
        getSessionService().deleteRecommend(userInfos);
    }

    public static void updateInsertInfo(final ArrayList<RecommendUserInfo> info) {
        getSessionService().updateInsertInfo(info);
    }

    /**
     * The Integer ids are handed to the service as given; this layer does not filter duplicates or
     * nulls.
     */
    public static void updateFriendById(final List<Integer> list) {
        getSessionService().updateFriendById(list);
    }

    public static void updateRecommendRead(final List<RecommendUserInfo> list) {
        getSessionService().updateRecommendRead(list);
    }
    /**
     * Forwards the group id to the service's updateHasSend and returns nothing to the caller.
     */
    public static void updateHasSend(final int groupId){
        getSessionService().updateHasSend(groupId);
    }

}
