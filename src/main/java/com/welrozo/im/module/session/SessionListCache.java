/*
 * Keeps the in-memory session list held by a SessionModel in step with the session database, and
 * fills in missing display data from remote lookups. The constructor registers a database observer
 * keyed by TAG. Full reloads go through startLoadDB, which sorts rows (pinned first, then newest)
 * and hands them to startPerfectInfo, while finer observer events patch matching entries in place
 * and re-post the same list object. allotWaitPerfectInfo splits sessions into four buckets:
 * unparsed business content, user info, group info and group sender names. Each bucket gets one
 * batched request whose results are written back through UCSSession. The public handle methods
 * change the cached list first and then persist the change through UCSSession, and destroy drops
 * the observer registration.
 */
package com.welrozo.im.module.session;

import android.content.Context;
import android.support.annotation.NonNull;

import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.UCSLogUtils;
import com.welrozo.account.UCSAccount;
import com.welrozo.account.bean.user.PublicInfosResponse;
import com.welrozo.contacts.UCSContacts;
import com.welrozo.contacts.result.group.GetGroupsInfoResponse;
import com.welrozo.contacts.result.group.GetGroupsMembersInfoResponse;
import com.welrozo.im.UCSChat;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.communication.course.bean.account.response.user.UCSPublicInfosResponse;
import com.welrozo.im.sdk.communication.course.bean.account.response.user.UCSUserPublicInfo;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.group.GroupIdAUserIDRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupInfo;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupsMembersInfoResult;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSMessageType;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSSessionType;
import com.welrozo.im.sdk.utils.UCSTextUtils;
import com.welrozo.im.sdk.utils.code.CommonCode;
import com.welrozo.session.UCSSession;
import com.welrozo.session.observer.ISessionListDBObserver;
import com.welrozo.session.storage.db.entity.SessionListDBEntity;
import com.welrozo.session.storage.db.entity.SessionListMsgDBEntity;
import com.welrozo.session.storage.db.entity.SessionUpdateBizEntity;
import com.welrozo.session.storage.db.entity.SessionUpdateInfoEntity;
import com.welrozo.session.storage.db.util.BizMessageParserUtils;
import com.welrozo.session.storage.db.util.DaoReqCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class SessionListCache {

    private static final String TAG = SessionListCache.class.getName();
    /**
     * Set to true by the constructor, so the first pass run while logged in treats every user and
     * group session as needing info. startPerfectInfo clears it once that pass has been started.
     */
    private boolean isNeedAllUpdate = false;

    /**
     * Holder of the shown list. Every method reads the current list with getValue, edits those
     * entries in place and republishes the same list object with postValue.
     */
    private SessionModel mSessionList;

    /**
     * Registering here means database events reach this cache even before loadCacheList runs,
     * though the handlers that patch entries return early while no list has been posted.
     */
    public SessionListCache(SessionModel sessionList) {
        mSessionList = sessionList;
        isNeedAllUpdate = true;
        registerObserver();
    }

    /**
     * Registration is keyed by TAG, so checking for that key avoids a duplicate registration. When
     * the key is missing, a fresh anonymous observer is created.
     */
    public void refreshObervable() {
        if (!UCSSession.getSessionObservable().isExistSessionObservable(TAG)) {
            registerObserver();
        }
    }

    private void registerObserver() {
        UCSSession.getSessionObservable().registerSessionListDBObserver(TAG, new ISessionListDBObserver() {

            @Override
            public void insertOrUpdate() {
                // A full reload is used instead of patching because the patch helpers only touch
                // entries already in the list, so new sessions would not appear otherwise.
                startLoadDB();
            }

            @Override
            public void loginSessionUpdate() {
                // Only raises a flag on the model; the session list itself is not changed here.
                mSessionList.getLoginSessionUpdate().postValue(true);
            }

            @Override
            public void updateBizMsgContent(List<SessionListDBEntity> sessionListEntityList) {
                // The bulk update events all share replaceCacheList. It copies every field from
                // updates whose id is already cached, ignores ids not in the list, and does not
                // re-sort even if the top flag or the time changed.
                replaceCacheList(sessionListEntityList);
            }

            @Override
            public void updateUserChatInfo(List<SessionListDBEntity> sessionListEntityList) {
                replaceCacheList(sessionListEntityList);
            }

            @Override
            public void updateGroupChatInfo(List<SessionListDBEntity> sessionListEntityList) {
                replaceCacheList(sessionListEntityList);
            }

            @Override
            public void updateGroupChatSenderInfo(List<SessionListDBEntity> sessionListEntityList) {
                replaceCacheList(sessionListEntityList);
            }

            @Override
            public void insertOrUpdateMsg(List<SessionListDBEntity> sessionListEntityList) {
                // The passed list is ignored; the reload rebuilds and re-sorts everything from the
                // database.
                startLoadDB();
            }

            @Override
            public void clearUnreadCount() {
                // Same field reset as handleClearUnreadCount, but it only touches the cached list
                // and makes no UCSSession call.
                List<SessionListDBEntity> entityList = mSessionList.getSessionList().getValue();
                if (SDTextUtil.isEmptyList(entityList)) return;

                for (SessionListDBEntity sessionEntity : entityList) {
                    sessionEntity.setUnReadCount(0);
                    sessionEntity.setSpecialMsg(null);
                    sessionEntity.setFirstUnreadMsgTime(0);
                }

                mSessionList.getSessionList().postValue(entityList);
            }

            @Override
            public void updateTop(SessionListDBEntity entity) {
                //刷新置顶列表
                List<SessionListDBEntity> tempEntityList = mSessionList.getSessionList().getValue();
                if (SDTextUtil.isEmptyList(tempEntityList)) return;

                for (SessionListDBEntity sessionEntity : tempEntityList) {
                    // Only the matching entry's flag changes, yet the whole list is re-sorted so a
                    // newly pinned session moves into the pinned block. An id not in the list
                    // leaves the list unposted.
                    if (sessionEntity.getId().equals(entity.getId())) {
                        sessionEntity.setTop(entity.isTop());
                        sortCacheList(tempEntityList);
                        mSessionList.getSessionList().postValue(tempEntityList);
                        break;
                    }
                }
            }

            @Override
            public void updateDel(List<SessionListDBEntity> sessionListEntityList) {
                //删除指定会话
                boolean isNeedCall = false;
                List<SessionListDBEntity> tempEntityList = mSessionList.getSessionList().getValue();
                if (SDTextUtil.isEmptyList(tempEntityList)) return;

                // Each cached entry is compared with every deleted entity, so the cost grows as
                // cached size times update size. Removing through the iterator avoids the
                // ConcurrentModificationException that a list remove inside a for-each would
                // raise.
                for (Iterator<SessionListDBEntity> iterator = tempEntityList.iterator(); iterator.hasNext(); ) {
                    SessionListDBEntity sessionEntity = iterator.next();
                    for (SessionListDBEntity updateSessionEntity : sessionListEntityList) {
                        if (sessionEntity.getId().equals(updateSessionEntity.getId())) {
                            iterator.remove();
                            isNeedCall = true;
                            break;
                        }
                    }
                }

                // The list is posted only if at least one id matched, so an unrelated delete
                // causes no refresh.
                if (isNeedCall) {
                    mSessionList.getSessionList().postValue(tempEntityList);
                }
            }


            @Override
            public void updateRemind(SessionListDBEntity entity) {
                // Single-entity events share replaceCacheItem, which copies all fields, not just
                // the one named by the event.
                replaceCacheItem(entity);
            }


            @Override
            public void updateUnreadCount(SessionListDBEntity entity) {
                List<SessionListDBEntity> tempEntityList = mSessionList.getSessionList().getValue();
                // Only null is checked here, so an empty list just finds no match and nothing is
                // posted.
                if (tempEntityList == null) return;

                for (SessionListDBEntity sessionEntity : tempEntityList) {
                    if (!entity.getId().equals(sessionEntity.getId())) {
                        continue;
                    }

                    sessionEntity.setUnReadCount(entity.getUnReadCount());
                    // The special message and first-unread time are cleared only when the new
                    // count is 0. A nonzero count, e.g. 3, updates the number and keeps both.
                    if (entity.getUnReadCount() == 0) {
                        sessionEntity.setSpecialMsg(null);
                        sessionEntity.setFirstUnreadMsgTime(0);
                    }
                    mSessionList.getSessionList().postValue(tempEntityList);
                    break;
                }

            }

            @Override
            public void updateAvatar(SessionListDBEntity entity) {
                replaceCacheItem(entity);
            }

            @Override
            public void updateTitle(SessionListDBEntity entity) {
                replaceCacheItem(entity);
            }

            @Override
            public void updateNeedUpdateInfoState(List<SessionListDBEntity> entityList) {
                if (SDTextUtil.isEmptyList(entityList)) return;

                // Re-runs the bucketing on just these entities. If isNeedAllUpdate is still true
                // because no logged-in pass has run, every user and group session among them is
                // requested.
                allotWaitPerfectInfo(entityList);
            }
        });
    }

    private void unregisterObserver() {
        UCSSession.getSessionObservable().unregisterSessionListDBObserver(TAG);
    }

    public void loadCacheList() {
        startLoadDB();
    }

    /**
     * synchronized covers issuing the load request. A result code other than 200, or an empty
     * result, posts nothing, so the previously posted list stays in place.
     */
    public synchronized void startLoadDB() {
        UCSSession.loadSessionList(false, new DaoReqCallback<List<SessionListDBEntity>>() {

            @Override
            public void onCallback(int code, String msg, List<SessionListDBEntity> entities) {
                if (200 == code && !SDTextUtil.isEmptyList(entities)) {
                    // Sorting happens before anything is posted, so observers of a reload see
                    // pinned-first, newest-first order.
                    sortCacheList(entities);
                    startPerfectInfo(entities);
                }
            }
        });
    }

    private void startPerfectInfo(final List<SessionListDBEntity> entities) {
        // When logged out, the rows are posted as they are with no remote lookups. isNeedAllUpdate
        // stays set, so the first logged-in load still refreshes everything.
        if (!UCSChat.isLogin()) {
            mSessionList.getSessionList().postValue(entities);
            return;
        }

        if (!SDTextUtil.isEmptyList(entities)) {
            //更新等待完善信息的会话列表
            allotWaitPerfectInfo(entities);
            // The list is posted right after the lookups are started, not when they finish. Their
            // results are written later through the UCSSession update calls in the replace
            // methods.
            mSessionList.getSessionList().postValue(entities);
            isNeedAllUpdate = false;
        } else {
            mSessionList.getSessionList().postValue(new ArrayList<>());
        }
    }

    /**
     * Locks the same instance monitor as startLoadDB, so two passes, such as a reload and an
     * updateNeedUpdateInfoState event, do not bucket at the same time. The buckets themselves are
     * local to each call.
     */
    private synchronized void allotWaitPerfectInfo(final List<SessionListDBEntity> entities) {
        final ArrayList<SessionListDBEntity> userEntities = new ArrayList<>();
        final ArrayList<SessionListDBEntity> groupEntities = new ArrayList<>();
        final ArrayList<SessionListDBEntity> groupMemberEntities = new ArrayList<>();
        final ArrayList<SessionListDBEntity> msgContentEntities = new ArrayList<>();

        for (SessionListDBEntity entity : entities) {
            //判断最后一条信息是否存在，是否显示在列表，否则需要解析
            String content = "";
            // Content counts only when the last message has a positive sender id or the item type
            // is 4. For example, a last message with sender id 0 in an item of type 2 leaves
            // content empty, so a non-empty getNoAnalysisContent puts the entity in the parse
            // bucket.
            if (entity.getLastMsg() != null
                    && (entity.getLastMsg().getMsgSenderId() > 0 || entity.getSessionItemType() == 4)) {
                content = entity.getLastMsg().getMsgContent();
            }

            if (SDTextUtil.isEmpty(content) && !SDTextUtil.isEmpty(entity.getNoAnalysisContent())) {
                msgContentEntities.add(entity);
            }

            // Session types other than USER and GROUP can still land in the parse bucket, but
            // never in the info buckets.
            if (UCSSessionType.USER == entity.getSessionType()) {
                if (isWaitPerfectUserOrGroupInfo(entity)) {
                    userEntities.add(entity);
                }
            } else if (UCSSessionType.GROUP == entity.getSessionType()) {

                if (isWaitPerfectUserOrGroupInfo(entity)) {
                    groupEntities.add(entity);
                }

                // A group session is added once for each of its two messages that has a positive
                // sender id and no sender name, so it may be listed twice.
                SessionListMsgDBEntity specialContent = entity.getSpecialMsg();
                if (specialContent != null
                        && specialContent.getMsgSenderId() > 0
                        && SDTextUtil.isEmpty(specialContent.getMsgSenderName())) {
                    groupMemberEntities.add(entity);
                }

                SessionListMsgDBEntity lastContent = entity.getLastMsg();
                if (lastContent != null
                        && lastContent.getMsgSenderId() > 0
                        && SDTextUtil.isEmpty(lastContent.getMsgSenderName())) {
                    groupMemberEntities.add(entity);
                }
            }
        }

        // Each bucket is handled on its own, and an empty bucket returns without any call.
        perfectMsgContent(msgContentEntities);
        perfectUserInfoEntities(userEntities);
        perfectGroupInfoEntities(groupEntities);
        perfectSenderInfoEntities(groupMemberEntities);
    }

    /**
     * True if the entity is flagged, if both title and avatar are empty, or during the all-update
     * pass. For example, title "Team" with an empty avatar and no flags gives false, while an
     * empty title and an empty avatar give true.
     */
    private boolean isWaitPerfectUserOrGroupInfo(SessionListDBEntity entity) {
        String title = entity.getTitle();
        String avatar = entity.getAvatar();
        boolean isNeedUpdate = entity.isNeedUpdateInfo();

        boolean isEmptyAvatar = SDTextUtil.isEmpty(avatar);
        boolean isEmptyName = SDTextUtil.isEmpty(title);
        return isNeedUpdate
                || (isEmptyAvatar && isEmptyName)
                || isNeedAllUpdate;
    }

    private void perfectMsgContent(final ArrayList<SessionListDBEntity> entities) {
        if (entities == null || entities.isEmpty()) {
            return;
        }

        ArrayList<SessionUpdateBizEntity> checkArray = new ArrayList<>();
        for (SessionListDBEntity entity : entities) {
            // Entities whose parsed text is empty are skipped, so checkArray can be empty when it
            // is handed to UCSSession.
            String content = BizMessageParserUtils.parseBiz(entity.getNoAnalysisContent());
            if (!SDTextUtil.isEmpty(content)) {
                // Each result is keyed by session type and session id and carries the parsed text
                // as the new content.
                SessionUpdateBizEntity bizEntity  = new SessionUpdateBizEntity(entity.getSessionType(), entity.getSessionId());
                bizEntity.setContent(content);
                checkArray.add(bizEntity);
            }
        }
        UCSSession.updateBizeMsgContent(checkArray);
    }

    private void perfectUserInfoEntities(final ArrayList<SessionListDBEntity> entities) {
        if (entities == null || entities.isEmpty()) {
            return;
        }

        // Ids go into one batch, so a single getPublicInfos call covers every queued user session.
        ArrayList<Integer> ids = new ArrayList<>();
        for (SessionListDBEntity entity : entities) {
            ids.add((int) entity.getSessionId());
        }

        if (SDTextUtil.isEmptyList(ids)) return;
        UCSAccount.getPublicInfos(null, ids, new IResultReceiver<PublicInfosResponse>() {
            @Override
            public void complete(PublicInfosResponse response) {
                UCSPublicInfosResponse entityList = response.getResult();
                // Results are used only when the code is COMMON_CODE_SUCCESS and the inner list is
                // non-empty. Other responses and exceptions leave cached titles and avatars as
                // they were.
                if (CommonCode.COMMON_CODE_SUCCESS == response.getCode() && entityList != null && !SDTextUtil.isEmptyList(entityList.getResult())) {
                    ArrayList<UCSUserPublicInfo> userInfoList = entityList.getResult();
                    replaceUserChatEntity(userInfoList);
                }
            }

            @Override
            public void onException(Throwable error) {
                UCSLogUtils.d("perfectUserInfoEntities:" + error.getMessage());
            }
        });
    }

    private void perfectGroupInfoEntities(final ArrayList<SessionListDBEntity> entities) {
        if (entities == null || entities.isEmpty()) {
            return;
        }

        ArrayList<Integer> ids = new ArrayList<>();
        for (SessionListDBEntity entity : entities) {
            ids.add((int) entity.getSessionId());
        }

        // Group lookups are batched by id the same way. Groups reported as no longer existing are
        // routed to deletion in replaceGroupChatEntity.
        UCSContacts.getGroupsInfo(null, ids, new IResultReceiver<GetGroupsInfoResponse>() {
            @Override
            public void complete(GetGroupsInfoResponse response) {
                List<UCSGroupInfo> groupInfoList = response.getResult();
                if (CommonCode.COMMON_CODE_SUCCESS == response.getCode() && !SDTextUtil.isEmptyList(groupInfoList)) {
                    replaceGroupChatEntity(groupInfoList);
                }
            }

            @Override
            public void onException(Throwable error) {
                UCSLogUtils.d("perfectGroupInfoEntities:" + error.getMessage());
            }
        });
    }

    private void perfectSenderInfoEntities(final ArrayList<SessionListDBEntity> entities) {
        if (SDTextUtil.isEmptyList(entities)) return;

        ArrayList<GroupIdAUserIDRequest> senderEntityList = new ArrayList<>();
        for (SessionListDBEntity entity : entities) {
            SessionListMsgDBEntity lastContent = entity.getLastMsg();
            // Business-type messages and non-positive ids are skipped, so a queued entity can add
            // no request at all. If nothing remains, no remote call is made.
            if (lastContent != null
                    && lastContent.getMsgType() != UCSMessageType.MSG_TYPE_BIZ
                    && entity.getSessionId() > 0 && lastContent.getMsgSenderId() > 0) {
                // Each request pairs the group's session id with the sender id of that message,
                // for both the last and the special message.
                senderEntityList.add(new GroupIdAUserIDRequest((int) entity.getSessionId(), (int) lastContent.getMsgSenderId()));
            }

            SessionListMsgDBEntity specialContent = entity.getSpecialMsg();
            if (specialContent != null
                    && specialContent.getMsgType() != UCSMessageType.MSG_TYPE_BIZ
                    && entity.getSessionId() > 0 && specialContent.getMsgSenderId() > 0) {
                senderEntityList.add(new GroupIdAUserIDRequest((int) entity.getSessionId(), (int) specialContent.getMsgSenderId()));
            }
        }

        if (SDTextUtil.isEmptyList(senderEntityList)) return;

        // The member lookup takes the request pairs as one batch; success needs the common success
        // code and a non-empty result.
        UCSContacts.getGroupsMembersInfo(null, senderEntityList, new IResultReceiver<GetGroupsMembersInfoResponse>() {
            @Override
            public void complete(GetGroupsMembersInfoResponse response) {
                List<UCSGroupsMembersInfoResult> groupInfoList = response.getResult();
                if (CommonCode.COMMON_CODE_SUCCESS == response.getCode() && !SDTextUtil.isEmptyList(groupInfoList)) {
                    replaceGroupChatSenderInfoEntity(groupInfoList);
                }
            }

            @Override
            public void onException(Throwable error) {
                UCSLogUtils.d("perfectGroupInfoEntities:" + error.getMessage());
            }
        });
    }

    /**
     * 更新单聊会话的头像和名称
     */
    private void replaceUserChatEntity(ArrayList<UCSUserPublicInfo> userInfoList) {
        ArrayList<SessionUpdateInfoEntity> c2cEntities = new ArrayList<>();
        for (UCSUserPublicInfo userInfo : userInfoList) {
            // Each user becomes an update keyed by type 1 and the user number, carrying avatar and
            // nickname, and all are sent in a single call.
            SessionUpdateInfoEntity entity = new SessionUpdateInfoEntity(
                    1, userInfo.getUserNumber());
            entity.setAvatar(userInfo.getAvatar());
            entity.setName(userInfo.getNickName());
            c2cEntities.add(entity);
        }
        UCSSession.updateUserChatInfo(c2cEntities);
    }

    private void replaceGroupChatEntity(List<UCSGroupInfo> groupInfoList) {
        ArrayList<SessionUpdateInfoEntity> groupEntities = new ArrayList<>();
        ArrayList<SessionUpdateInfoEntity> deleteEntities = new ArrayList<>();
        for (UCSGroupInfo groupInfo : groupInfoList) {
            // Groups reported as existing get name, avatar, group type and reminder updates under
            // type 2; the others are collected for deletion by group number. Both calls run even
            // when one of the lists is empty.
            if (groupInfo.isGroupExist()) {
                SessionUpdateInfoEntity entity = new SessionUpdateInfoEntity(2, groupInfo.getGroupNumber());
                entity.setAvatar(groupInfo.getAvatar());
                entity.setName(groupInfo.getName());
                entity.setGroupType(groupInfo.getGroupType());
                entity.setReminder(groupInfo.getReminder());
                groupEntities.add(entity);
            } else {
                deleteEntities.add(new SessionUpdateInfoEntity(2, groupInfo.getGroupNumber()));
            }
        }

        UCSSession.updateGroupChatInfo(groupEntities);
        UCSSession.deleteSessions(deleteEntities);
    }

    private void replaceGroupChatSenderInfoEntity(List<UCSGroupsMembersInfoResult> groupInfoList) {
        ArrayList<SessionUpdateInfoEntity> groupEntities = new ArrayList<>();
        for (UCSGroupsMembersInfoResult groupsMembersInfoResult : groupInfoList) {
            SessionUpdateInfoEntity entity = new SessionUpdateInfoEntity(2, groupsMembersInfoResult.getGroupNumber());
            entity.setAvatar(groupsMembersInfoResult.getAvatar());
            // The alias wins over the nickname: alias "Ann" with nickname "Annie" gives "Ann", and
            // an empty alias gives "Annie".
            entity.setName(SDTextUtil.isEmpty(groupsMembersInfoResult.getMemberAlias())
                    ? groupsMembersInfoResult.getNickName() : groupsMembersInfoResult.getMemberAlias());
            // The member id goes with the group number, so the update names one sender within that
            // group.
            entity.setMemberId(groupsMembersInfoResult.getUserNumber());
            groupEntities.add(entity);
        }

        UCSSession.updateGroupChatSenderInfo(groupEntities);
    }

    private void sortCacheList(List<SessionListDBEntity> sessionList) {
        Collections.sort(sessionList, (o1, o2) -> {

            // Pinned entries always precede unpinned ones, whatever their times.
            if (!o1.isTop() && o2.isTop()) return 1;
            if (o1.isTop() && !o2.isTop()) return -1;

            long o1Time = o1.getRefreshTime();
            long o2Time = o2.getRefreshTime();

            // A positive last-message time replaces refreshTime. For example, refreshTime 500 with
            // no last message keeps 500, while a last message at 900 uses 900.
            long msgTimeO1 = o1.getLastMsg() != null ? o1.getLastMsg().getMsgTime() : 0;
            long msgTimeO2 = o2.getLastMsg() != null ? o2.getLastMsg().getMsgTime() : 0;
            if (msgTimeO1 > 0) {
                o1Time = msgTimeO1;
            }

            if (msgTimeO2 > 0) {
                o2Time = msgTimeO2;
            }

            // Both values go through the same timeTo16LengthTime step before they are compared.
            o1Time = UCSTextUtils.timeTo16LengthTime(o1Time);
            o2Time = UCSTextUtils.timeTo16LengthTime(o2Time);

            // With o1Time 500 and o2Time 900, result is 400 and 1 is returned, so o1 sorts after
            // o2: newest first. Equal times return 0, and Collections.sort is stable, so such
            // entries keep their previous relative order.
            long result = o2Time - o1Time;
            if (result > 0) {
                return 1;
            } else if (o2Time < o1Time) {
                return -1;
            }

            return 0;
        });
    }


    private void replaceCacheList(List<SessionListDBEntity> tempSessionList) {
        List<SessionListDBEntity> sessionList = mSessionList.getSessionList().getValue();
        if (SDTextUtil.isEmptyList(sessionList) || SDTextUtil.isEmptyList(tempSessionList)) {
            return;
        }

        // The outer loop runs over the updates and the inner over the cache, breaking at the first
        // id match. The list is posted even if nothing matched.
        for (SessionListDBEntity tempEntity : tempSessionList) {
            for (SessionListDBEntity sessionEntity : sessionList) {
                if (sessionEntity.getId().equals(tempEntity.getId())) {
                    sessionEntity.setTop(tempEntity.isTop());
                    sessionEntity.setGroupType(tempEntity.getGroupType());
                    sessionEntity.setUnReadCount(tempEntity.getUnReadCount());
                    sessionEntity.setSpecialMsg(tempEntity.getSpecialMsg());
                    sessionEntity.setSessionItemType(tempEntity.getSessionItemType());
                    sessionEntity.setRemind(tempEntity.isRemind());
                    sessionEntity.setRefreshTime(tempEntity.getRefreshTime());
                    sessionEntity.setNeedUpdateInfo(tempEntity.isNeedUpdateInfo());
                    sessionEntity.setNoAnalysisContent(tempEntity.getNoAnalysisContent());
                    sessionEntity.setLastMsg(tempEntity.getLastMsg());
                    sessionEntity.setFirstUnreadMsgTime(tempEntity.getFirstUnreadMsgTime());
                    sessionEntity.setDel(tempEntity.isDel());
                    sessionEntity.setBizTypeCode(tempEntity.getBizTypeCode());
                    sessionEntity.setTitle(tempEntity.getTitle());
                    sessionEntity.setAvatar(tempEntity.getAvatar());
                    break;
                }
            }
        }

        mSessionList.getSessionList().postValue(sessionList);
    }

    /**
     * Same field copy as replaceCacheList, for one entity. It does not re-sort, so a changed top
     * flag or time shows in place until the next reload or sort.
     */
    private void replaceCacheItem(SessionListDBEntity tempSessionEntity) {
        List<SessionListDBEntity> sessionList = mSessionList.getSessionList().getValue();
        if (SDTextUtil.isEmptyList(sessionList)) return;

        for (SessionListDBEntity sessionEntity : sessionList) {
            if (sessionEntity.getId().equals(tempSessionEntity.getId())) {
                sessionEntity.setTop(tempSessionEntity.isTop());
                sessionEntity.setGroupType(tempSessionEntity.getGroupType());
                sessionEntity.setUnReadCount(tempSessionEntity.getUnReadCount());
                sessionEntity.setSpecialMsg(tempSessionEntity.getSpecialMsg());
                sessionEntity.setSessionItemType(tempSessionEntity.getSessionItemType());
                sessionEntity.setRemind(tempSessionEntity.isRemind());
                sessionEntity.setRefreshTime(tempSessionEntity.getRefreshTime());
                sessionEntity.setNoAnalysisContent(tempSessionEntity.getNoAnalysisContent());
                sessionEntity.setNeedUpdateInfo(tempSessionEntity.isNeedUpdateInfo());
                sessionEntity.setLastMsg(tempSessionEntity.getLastMsg());
                sessionEntity.setFirstUnreadMsgTime(tempSessionEntity.getFirstUnreadMsgTime());
                sessionEntity.setDel(tempSessionEntity.isDel());
                sessionEntity.setBizTypeCode(tempSessionEntity.getBizTypeCode());
                sessionEntity.setTitle(tempSessionEntity.getTitle());
                sessionEntity.setAvatar(tempSessionEntity.getAvatar());
                break;
            }
        }

        mSessionList.getSessionList().postValue(sessionList);
    }

    public void handleTopStatus(Context context, int position, SessionListDBEntity entity) {
        List<SessionListDBEntity> sessionList = mSessionList.getSessionList().getValue();
        if (SDTextUtil.isEmptyList(sessionList)) return;

        // topStatus is read from the passed entity, so the stored value becomes the opposite of
        // what the caller holds.
        boolean topStatus = entity.isTop();
        String sessionId = entity.getId();
        long sessionTargetId = entity.getSessionId();
        int sessionType = entity.getSessionType();

        // The cache flips the pin and re-sorts before persisting, so the change shows at once.
        // UCSSession.updateTop runs even if the id was not in the list.
        for (SessionListDBEntity sessionEntity : sessionList) {
            if (sessionEntity.getId().equals(sessionId)) {
                sessionEntity.setTop(!topStatus);
                //手动排序并刷新
                sortCacheList(sessionList);
                mSessionList.getSessionList().postValue(sessionList);
                break;
            }
        }
        //更新缓存数据
        UCSSession.updateTop(sessionTargetId, sessionType, !topStatus);
    }

    public void handleDelStatus(Context context, int position, SessionListDBEntity entity) {
        List<SessionListDBEntity> sessionList = mSessionList.getSessionList().getValue();
        if (SDTextUtil.isEmptyList(sessionList)) return;

        String sessionId = entity.getId();
        long sessionTargetId = entity.getSessionId();
        int sessionType = entity.getSessionType();

        // The entry is removed locally through the iterator, then marked deleted through
        // UCSSession.updateDel. An empty cached list returns before either step.
        for (Iterator<SessionListDBEntity> iterator = sessionList.iterator(); iterator.hasNext(); ) {
            SessionListDBEntity sessionEntity = iterator.next();
            if (sessionEntity.getId().equals(sessionId)) {
                //删除集合中数据，刷新
                iterator.remove();
                mSessionList.getSessionList().postValue(sessionList);
                break;
            }
        }
        //跟新缓存中数据
        UCSSession.updateDel(sessionTargetId, sessionType, true);
    }

    public void handleItemExplosion(int position, SessionListDBEntity entity) {
        List<SessionListDBEntity> sessionList = mSessionList.getSessionList().getValue();
        if (sessionList == null) return;

        long sessionId = entity.getSessionId();
        int sessionType = entity.getSessionType();

        // Resets unread state on the matching cached entry, the same way updateUnreadCount does
        // with 0.
        for (SessionListDBEntity sessionEntity : sessionList) {
            if (!entity.getId().equals(sessionEntity.getId())) {
                continue;
            }

            sessionEntity.setUnReadCount(0);
            sessionEntity.setSpecialMsg(null);
            sessionEntity.setFirstUnreadMsgTime(0);
            mSessionList.getSessionList().postValue(sessionList);
            break;
        }

        // The badge clear runs even when no entry matched, but not when the list is null.
        sessionClearBadge(sessionId, sessionType, entity.getSessionItemType());
    }

    public void handleClearUnreadCount(Context context) {
        List<SessionListDBEntity> sessionList = mSessionList.getSessionList().getValue();
        if (SDTextUtil.isEmptyList(sessionList)) {
            return;
        }

        // Every cached entry is cleared and posted before UCSSession clears the stored counts.
        // Nothing is persisted when the cached list is empty.
        for (SessionListDBEntity entity : sessionList) {
            entity.setUnReadCount(0);
            entity.setSpecialMsg(null);
            entity.setFirstUnreadMsgTime(0);
        }

        mSessionList.getSessionList().postValue(sessionList);
        UCSSession.clearUnreadCount();
    }

    public void sessionClearBadge(@NonNull long sessionId, @NonNull int sessionType, int itemType) {
        // Item types 5 and 4 each update their own DAO and the verify count for the session first.
        // Every call then sets the session's unread count to 0.
        if (itemType == 5) {
            UCSSession.getBusinessMsgDao().updateAllMsgIsShow();
            UCSSession.updateVerifyCount(sessionId);
        }

        if (itemType == 4) {
            UCSSession.getVerifyInfoDao().updateAllShow();
            UCSSession.updateVerifyCount(sessionId);
        }

        UCSSession.updateUnreadCount(sessionId, sessionType, 0);
    }

    /**
     * Only removes the observer registration. The posted list stays as it is, and refreshObervable
     * can register again later.
     */
    public void destroy() {
        unregisterObserver();
    }
}
