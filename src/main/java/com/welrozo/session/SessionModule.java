/*
 * Routes IM SDK push data into the local session store. pushModuleMessageHandler dispatches on
 * dataType and type to handlers that parse the JSON payload with Gson, JSONObject or
 * MessageJsonUtils. Those handlers then call the SessionListDao, BizLocalAction or
 * SessionListLocalAction. Send-progress pushes become a SessionListDBEntity whose last message
 * carries a mapped send state. Incoming messages and session lists are split into chat and biz
 * groups before being handed on. Every collaborator comes from one SessionBeanManager created in
 * doBuildModule, so every getter and handler needs that build step to have run first.
 */
package com.welrozo.session;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welrozo.im.sdk.AModule;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageCustom;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageItem;
import com.welrozo.im.sdk.communication.course.bean.message.UCSSendMessage;
import com.welrozo.im.sdk.communication.course.bean.session.UCSSessionPush;
import com.welrozo.im.sdk.communication.course.remote.function.im.message.gson.MessageJsonUtils;
import com.welrozo.im.sdk.communication.course.remote.notification.GroupSettingChangeNotifyBean;
import com.welrozo.im.sdk.communication.course.remote.notification.GroupTypeChangeNotifyBean;
import com.welrozo.im.sdk.utils.UCSTextUtils;
import com.welrozo.msg.message.bean.response.SendMessageResponse;
import com.welrozo.session.action.imp.local.BizLocalAction;
import com.welrozo.session.action.imp.local.SessionListLocalAction;
import com.welrozo.session.cache.UCSSessionContext;
import com.welrozo.session.manager.SessionBeanManager;
import com.welrozo.session.observer.SessionObservable;
import com.welrozo.session.storage.db.bean.BizGroupTable;
import com.welrozo.session.storage.db.dao.BizGroupDao;
import com.welrozo.session.storage.db.dao.BizTypeDao;
import com.welrozo.session.storage.db.dao.BusinessMsgDao;
import com.welrozo.session.storage.db.dao.EventTemplateDao;
import com.welrozo.session.storage.db.dao.RecommendFriendDao;
import com.welrozo.session.storage.db.dao.SessionListDao;
import com.welrozo.session.storage.db.dao.VerifyInfoDao;
import com.welrozo.session.storage.db.entity.SessionListDBEntity;
import com.welrozo.session.storage.db.entity.SessionListMsgDBEntity;
import com.welrozo.session.storage.db.entity.SessionListNeedUpdateInfoEntity;
import com.welrozo.session.storage.db.entity.SessionUpdateInfoEntity;
import com.welrozo.session.storage.db.manager.IMDaoManager;
import com.welrozo.session.storage.db.util.DaoReqCallback;
import com.welrozo.session.task.SessionActionWrapper;
import com.welrozo.session.task.SessionTaskMarkPool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSMessageCustomType;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSMessageType;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSSessionType;

/**
 * Module entry point that handles session pushes and exposes the DAOs, actions and context held by
 * its bean manager.
 */
public class SessionModule extends AModule
{
    /**
     * Set only in doBuildModule and null until then by Java default, so any delegating getter
     * called before the module is built has no manager to read.
     */
    private SessionBeanManager      mSessionBeanManager;

    // ==========================================================================================
    // Override Method

    @Override
    public void reset()
    {
        // Only the session observable is torn down here; the bean manager, its DAOs and its
        // actions are left in place.
        getSessionObservable().destroy();
    }

    /**
     * Both receive flags below are constant true for this module, with no state that could switch
     * them off.
     */
    @Override
    protected boolean isReceivePushMessage()
    {
        return true;
    }

    @Override
    protected boolean isReceivePushSendMessageProgress()
    {
        return true;
    }

    // ==========================================================================================
    // module

    @Override
    protected void doBuildModule() throws Exception
    {
        // Built from this module and the application; the task pool, the action wrapper and every
        // getter below read from this one instance.
        mSessionBeanManager = new SessionBeanManager(this, mApplication);
    }

    @Override
    protected SessionTaskMarkPool getTaskMarkPool()
    {
        // The task pool and action wrapper both come from the bean manager, so they are only
        // available after doBuildModule.
        return mSessionBeanManager.getIMTaskPool();
    }

    @Override
    protected SessionActionWrapper getActionWrapper()
    {
        return mSessionBeanManager.getSessionActionWrapper();
    }

    // ==========================================================================================
    // bean

    public BizLocalAction getBizLocalAction()
    {
        return mSessionBeanManager.getBizLocalAction();
    }

    public SessionListLocalAction getSessionListLocalAction()
    {
        // Reached through the session action rather than directly from the bean manager, unlike
        // getBizLocalAction.
        return mSessionBeanManager.getSessionAction().getSessionListLocalAction();
    }


    // ==========================================================================================
    // function api

    /**
     * get module db manager
     */
    public IMDaoManager getIMDaoManager()
    {
        return mSessionBeanManager.getIMDaoManager();
    }

    /**
     * get biz type dao
     */
    public BizTypeDao getBizTypeDao()
    {
        return mSessionBeanManager.getBizTypeDao();
    }

    /**
     * biz group dao
     */
    public BizGroupDao getBizGroupDao()
    {
        return mSessionBeanManager.getBizGroupDao();
    }

    /**
     * verify info dao
     */
    public VerifyInfoDao getVerifyInfoDao()
    {
        return mSessionBeanManager.getVerifyInfoDao();
    }

    /**
     * get business msg dao
     */
    public BusinessMsgDao getBusinessMsgDao()
    {
        return mSessionBeanManager.getBusinessMsgDao();
    }

    /**
     * get event template dao
     */
    public EventTemplateDao getEventTemplateDao()
    {
        return mSessionBeanManager.getEventTemplateDao();
    }

    /**
     * session list dao
     */
    public SessionListDao getSessionListDao()
    {
        return mSessionBeanManager.getSessionListDao();
    }

    public RecommendFriendDao getRecommend()
    {
        return mSessionBeanManager.getRecommendDao();
    }

    public SessionObservable getSessionObservable()
    {
        return mSessionBeanManager.getSessionObservable();
    }

    public void sendNotificationBroadcast()
    {
        // Delegates to the biz local action; no session rows are changed here.
        mSessionBeanManager.getBizLocalAction().sendNotificationBroadcast();
    }

    public UCSSessionContext getSessionContext() {
        return mSessionBeanManager.getSessionContext();
    }


    // ==========================================================================================
    // handle push message

    @Override
    public void pushModuleMessageHandler(int dataType, int type, String data)
    {
        // dataType 0 covers message and session-list pushes: type 1 is a message package, 0 a
        // session list, 6 a single session update and 7 clears all badges; any other type is
        // ignored.
        if(dataType == 0)
        {
            switch (type)
            {
                case 1:
                    handlePushReceiveMsg(data);
                    break;

                case 0:
                    handlePushSessionListMsg(data);
                    break;

                case 6:
                    handlePushSessionListUpdate(data);
                    break;

                case 7:
                    handlePushClearAllBadge();
                    break;

            }

            if(TextUtils.isEmpty(data))
            {
                return;
            }

        }
        else if(dataType == 3)
        {
            // Group pushes (dataType 3) need a payload, so empty data is dropped before any
            // parsing.
            if(TextUtils.isEmpty(data))
            {
                return;
            }

            switch (type)
            {
                // Types 9 and 12 both mark the listed ids as needing an info refresh with session
                // type 2.
                case 9:
                    updateGroupInfo(data, 2);
                    break;

                case 10:{
                    // The payload is a JSON array of ids. For example, [5,8] becomes two
                    // SessionUpdateInfoEntity(2, id) entries deleted in one batch call, and an
                    // empty array deletes nothing.
                    List<Integer> delList = new Gson().fromJson(data, new TypeToken<List<Integer>>(){}.getType());
                    if(delList != null && delList.size() > 0) {
                        List<SessionUpdateInfoEntity> infoEntities = new ArrayList<>();
                        for(int id : delList){
                            infoEntities.add(new SessionUpdateInfoEntity(2, id));
                        }
                        getSessionListDao().deleteSessions(infoEntities);
                    }
                }break;

                case 12:
                    updateGroupInfo(data, 2);
                    break;

                case 1:{
                    // The payload is one object holding a group id and its new group type, which
                    // is written onto the matching session row.
                    GroupTypeChangeNotifyBean groupTypeChangeNotifyBean = new Gson().fromJson(data, GroupTypeChangeNotifyBean.class);
                    if(groupTypeChangeNotifyBean != null){
                        getSessionListDao().updateGroupType(groupTypeChangeNotifyBean.getGroupId(), groupTypeChangeNotifyBean.getGroupType());
                    }
                }break;

                case 4:
                case 5:
                    // Types 4 and 5 share one handler: reminder 1 turns reminding on for that
                    // group id with session type 2, and any other value turns it off.
                    GroupSettingChangeNotifyBean settingBean = new Gson().fromJson(data, GroupSettingChangeNotifyBean.class);
                    getSessionListDao().updateRemind(settingBean.getGroupId(), 2, settingBean.getReminder() == 1);
                    break;
            }
        }
        else if(dataType == 4)
        {
            // dataType 4 only acts on type 0, marking the listed ids for an info refresh with
            // session type 1; empty data is dropped first.
            if(TextUtils.isEmpty(data))
            {
                return;
            }

            switch (type)
            {
                case 0:
                    updateGroupInfo(data, 1);
                    break;

            }
        }

    }


    // ==========================================================================================
    // handler send message progress push

    @Override
    protected void pushSendMessageProgressHandler(String data)
    {
        try
        {
            // Deserialized through MessageJsonUtils with the full generic type, so the result's
            // message item comes back as a UCSMessageItem; a missing response or result ends the
            // handler.
            SendMessageResponse<UCSMessageItem> sendMessageResponse = MessageJsonUtils.fromJsonDeserializerUCSMessageItem(data, new TypeToken<SendMessageResponse<UCSMessageItem>>()
            {
            }.getType());
            if (null == sendMessageResponse || null == sendMessageResponse.getResult())
            {
                return;
            }

            UCSSendMessage item = sendMessageResponse.getResult();

            int sessionId = item.getSessionId();
            int sessionType = item.getSessionType();
            // A session id of -203 or an UNKNOWN type means the outer result has no usable
            // session, so the ids are taken from the embedded message item; without an item there
            // is nothing to resolve and the push is dropped.
            if (-203 == sessionId || sessionType == UCSSessionType.UNKNOWN)
            {
                UCSMessageItem messageItem = (UCSMessageItem) item.getMessageItem();
                if (null == messageItem)
                {
                    return;
                }
            }
            final UCSMessageItem messageItem = (UCSMessageItem) item.getMessageItem();
            if (-203 == sessionId || sessionType == UCSSessionType.UNKNOWN)
            {
                sessionId = messageItem.getSessionId();
                sessionType = messageItem.getSessionType();

            }

            // 埋入临时数据
            final SessionListDBEntity updateEntity = new SessionListDBEntity(sessionId, sessionType);
            // Refresh time is set only for positive timestamps, so a zero or negative timestamp
            // leaves it unset on the entity.
            long timestamp = item.getTimestamp();
            if (timestamp > 0)
            {
                updateEntity.setRefreshTime(timestamp);

            }

            // Item type is 3 for a user session whose id is the current user's own uid, 1 for any
            // other user session and 2 for every other session type.
            if (sessionType == UCSSessionType.USER && sessionId == getSessionContext().getUid())
            {
                updateEntity.setSessionItemType(3);

            }
            else if (UCSSessionType.USER == sessionType)
            {
                updateEntity.setSessionItemType(1);

            }
            else
            {
                updateEntity.setSessionItemType(2);

            }
            // A send-progress update never carries an unread marker or a special message; both are
            // written as empty values here.
            updateEntity.setFirstUnreadMsgTime(0);
            updateEntity.setSpecialMsg(null);

            // When the push holds a message item, the last message is built from it at once.
            // Otherwise the stored last message is loaded asynchronously and updated in the
            // callback, which writes nothing if the session has no stored row.
            if (null != messageItem)
            {
                updateSendState(SessionListMsgDBEntity.parseMsgItem(mApplication.getApplicationContext(), messageItem), item.getSendStatus(), updateEntity);
            }
            else
            {
                getSessionListDao().loadSessionLastMsg(sessionId, sessionType, new DaoReqCallback<SessionListDBEntity>()
                {
                    @Override
                    public void onCallback(int code, String msg, SessionListDBEntity obj)
                    {
                        if (null != obj)
                        {
                            updateSendState(obj.getLastMsg(),item.getSendStatus(), updateEntity);
                        }

                    }

                });

            }

        }
        catch (Exception e)
        {
            // Any parse or cast failure is only printed, so the push is dropped and nothing is
            // written.
            e.printStackTrace();
        }

    }

    /**
     * Maps the server send status onto the stored message state and saves the entity through the
     * session list DAO.
     */
    private void updateSendState(SessionListMsgDBEntity lastMsg, int status, SessionListDBEntity updateEntity)
    {
        if (null != lastMsg)
        {
            // Status 200 gives state 0 and status 2 gives state 1; any other status, for example
            // 500, gives state 2.
            if (200 == status)
            {
                // 成功
                lastMsg.setMsgState(0);

            }
            else if (2 == status)
            {
                // 发送中
                lastMsg.setMsgState(1);

            }
            else
            {
                // 失败
                lastMsg.setMsgState(2);

            }

        }

        updateEntity.setLastMsg(lastMsg);
        // Written even when lastMsg is null, so the refresh time and item type still reach the
        // DAO.
        getSessionListDao().insertOrUpdateMsg(updateEntity, false);
    }


    // ==========================================================================================
    // handle group info update push message

    private void updateGroupInfo(String data, int sessionType)
    {
        // The payload is a JSON array of session ids, and each id becomes one entry flagged
        // needUpdateInfo with the given session type. For example, [3,4] with type 2 yields two
        // entries in one batch DAO call; a null or empty array writes nothing.
        List<Integer> updateList = new Gson().fromJson(data, new TypeToken<List<Integer>>()
        {
        }.getType());
        if (null != updateList && updateList.size() > 0)
        {
            List<SessionListNeedUpdateInfoEntity> updateList2 = new ArrayList<>();
            for (Integer item2 : updateList)
            {
                SessionListNeedUpdateInfoEntity tmp = new SessionListNeedUpdateInfoEntity();
                tmp.setSessionId(item2);
                tmp.setSessionType(sessionType);
                tmp.setNeedUpdateInfo(true);
                updateList2.add(tmp);

            }
            getSessionListDao().updateNeedUpdateInfoState(updateList2);
        }
    }


    // ==========================================================================================
    // handle msg package push message

    private void handlePushReceiveMsg(String data)
    {

        if(UCSTextUtils.isEmpty(data))
        {
            return;

        }

        // Deserialized through MessageJsonUtils so that message content arrives as typed objects
        // such as UCSMessageCustom; a null result ends the handler.
        List<UCSMessageItem> items = MessageJsonUtils.fromJsonDeserializerUCSMessageItem(data, new TypeToken<List<UCSMessageItem>>(){}.getType());
        if(items == null)
        {
            return;

        }

        List<UCSMessageItem> chatPush = new ArrayList<>();
        List<UCSMessageItem> bizPush = new ArrayList<>();


        for (UCSMessageItem item : items)
        {
            // Custom meeting-video messages are skipped entirely: they are neither routed nor
            // shown as a notification.
            if(item.getMessageType() == UCSMessageType.MSG_TYPE_CUSTOM && item.getContent() instanceof UCSMessageCustom)
            {
                UCSMessageCustom customItem = (UCSMessageCustom) item.getContent();
                if(customItem != null && customItem.getType() == UCSMessageCustomType.CUSTOM_MEETING_VIDEO)
                {
                    continue;
                }
            }

            // Sender types 1 and 2 go to chat handling and any value other than 0 goes to biz
            // handling; type 0 goes to neither list.
            int senderType = item.getSenderType();
            if(senderType == 2 || senderType == 1)
            {
                chatPush.add(item);
            }
            else if(senderType != 0)
            {
                bizPush.add(item);
            }

            // Every item that was not skipped is offered as a notification, including items with
            // sender type 0.
            UCSSession.getSessionObservable().showNotificationMsg("MSG", item);

        }

        // Chat items are handed on as one batch before the biz items, which are then handled one
        // at a time.
        handlePushChatMsg(chatPush);
        handlePushBizMsg(bizPush);

    }

    private void handlePushBizMsg(List<UCSMessageItem> items)
    {

        if(items == null || items.isEmpty())
        {
            return;

        }

        for (UCSMessageItem item : items)
        {
            getBizLocalAction().handlePushBizMsg(item, false, null);

        }

    }

    private void handlePushChatMsg(List<UCSMessageItem> items)
    {

        if(UCSTextUtils.isEmptyList(items))
        {
            return;

        }

        getSessionListLocalAction().handlePushChatMsg(items);

    }


    // ==========================================================================================
    // handle session list msg push

    private void handlePushSessionListMsg(String data)
    {
        // No empty check comes first: Gson returns null for null or empty data, the list falls
        // back to empty, and both downstream handlers still run with empty lists.
        List<UCSSessionPush> items = new Gson().fromJson(data, new TypeToken<List<UCSSessionPush>>(){}.getType());
        if(items == null)
        {
            items = new ArrayList<>();
        }

        List<UCSSessionPush> chatPush = new ArrayList<>();
        List<UCSSessionPush> bizPush = new ArrayList<>();
        for (UCSSessionPush item : items)
        {
            int sessionType = item.getSessionType();
            // USER and GROUP sessions count as chat; every other session type is treated as biz.
            if(sessionType == UCSSessionType.USER || sessionType == UCSSessionType.GROUP)
            {
                chatPush.add(item);
            }
            else
            {
                bizPush.add(item);
            }
        }

        handlePushChatSessionList(chatPush);
        handlePushBizSessionList(bizPush);


    }

    private void handlePushChatSessionList(List<UCSSessionPush> items)
    {
        getSessionListLocalAction().handlePushSessionList(items);
    }

    private void handlePushBizSessionList(List<UCSSessionPush> items)
    {
        //time sort
        Collections.sort(items, (itemEntity1, itemEntity2) -> Long.compare(itemEntity1.getTimestamp(), itemEntity2.getTimestamp()));


        // By now the list has been sorted in place in ascending timestamp order, so the oldest biz
        // session is handed on first.
        getBizLocalAction().handlePushBizSessionList(items, true);

        // For each biz session that has a matching BizGroupTable, the top state is pushed on as
        // option 1 when isTop is set and 2 otherwise; sessions with no group row are left alone.
        for (int i = 0; i < items.size(); i++)
        {
            final int index = i;
            // The session id is narrowed from long to int for this lookup.
            UCSSession.getBizGroupDao().getBizGroupTableByRoleIdAndType((int)items.get(i).getSessionId(), items.get(i).getSessionType(), new DaoReqCallback<BizGroupTable>()
            {
                @Override
                public void onCallback(int code, String msg, BizGroupTable obj)
                {
                    if(obj != null) {
                        getSessionListLocalAction().handlePushSessionListUpdate(items.get(index).getSessionId(), items.get(index).getSessionType(), items.get(index).isTop() ? 1 : 2);
                    }
                }
            });
        }
    }

    private void handlePushClearAllBadge()
    {
        getSessionListLocalAction().handlePushClearAllBadge();
    }

    private void handlePushSessionListUpdate(final String data)
    {

        if(UCSTextUtils.isEmpty(data))
        {
            return;

        }

        try
        {
            // The payload is one object, and optLong/optInt give 0 for missing keys. For example,
            // {"sessionId":7} still reaches the handler with type 0 and option 0.
            JSONObject object = new JSONObject(data);

            long sessionId = object.optLong("sessionId");
            int sessionType = object.optInt("sessionType");
            int option = object.optInt("sessionOption");

            getSessionListLocalAction().handlePushSessionListUpdate(sessionId, sessionType, option);

        }
        catch (JSONException e)
        {
            // Malformed JSON is only printed, and the update is dropped.
            e.printStackTrace();
        }

    }


}
