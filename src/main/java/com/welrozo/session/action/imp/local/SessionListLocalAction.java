package com.welrozo.session.action.imp.local;

import android.app.Application;

import com.welrozo.im.sdk.UCSClient;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageItem;
import com.welrozo.im.sdk.communication.course.bean.session.UCSSessionPush;
import com.welrozo.im.sdk.communication.course.remote.function.im.message.gson.MessageJsonUtils;
import com.welrozo.im.sdk.utils.UCSTextUtils;
import com.welrozo.session.SessionService;
import com.welrozo.session.cache.UCSSessionContext;
import com.welrozo.session.storage.db.dao.SessionListDao;
import com.welrozo.session.storage.db.entity.SessionListDBEntity;
import com.welrozo.session.storage.db.entity.SessionListMsgDBEntity;
import com.welrozo.session.storage.db.type.SessionItemType;

import java.util.ArrayList;
import java.util.List;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSSessionType;

/**
 * Writes pushed chat messages and session changes into the local session list.
 */
public class SessionListLocalAction {

    private Application mApplication;
    private UCSSessionContext mSessionContext;

    public SessionListLocalAction(Application application, UCSSessionContext sessionContext) {
        mApplication = application;
        mSessionContext = sessionContext;
    }

    private SessionListDao getSessionListDao() {
        return UCSClient.getInstance().getService(SessionService.class).getSessionListDao();
    }

    /**
     * 新消息：每条消息成为其会话的最后一条消息。Messages the user sent from another device add no
     * unread count.
     */
    public void handlePushChatMsg(List<UCSMessageItem> items) {
        List<SessionListDBEntity> received = new ArrayList<>();
        List<SessionListDBEntity> sent = new ArrayList<>();
        for (UCSMessageItem item : items) {
            SessionListDBEntity entity = new SessionListDBEntity(item.getSessionId(), item.getSessionType());
            entity.setSessionItemType(getSessionItemType(item.getSessionId(), item.getSessionType()));
            entity.setRefreshTime(item.getTimestamp());
            entity.setLastMsg(SessionListMsgDBEntity.parseMsgItem(mApplication.getApplicationContext(), item));
            if (item.getSenderId() == mSessionContext.getUid()) {
                sent.add(entity);
            } else {
                received.add(entity);
            }
        }
        getSessionListDao().insertOrUpdateMsg(received, true);
        getSessionListDao().insertOrUpdateMsg(sent, false);
    }

    /**
     * 登录后同步的最近会话列表，会话状态（置顶、删除、免打扰）以推送为准。
     */
    public void handlePushSessionList(List<UCSSessionPush> items) {
        List<SessionListDBEntity> entities = new ArrayList<>();
        for (UCSSessionPush push : items) {
            SessionListDBEntity entity = new SessionListDBEntity(push.getSessionId(), push.getSessionType());
            entity.setSessionItemType(getSessionItemType(push.getSessionId(), push.getSessionType()));
            entity.setTop(push.isTop());
            entity.setDel(push.isDel());
            entity.setRemind(push.getReminder() == 1);
            entity.setUnReadCount(push.getUnReadCount());
            entity.setTitle(push.getSessionName());
            entity.setAvatar(push.getSessionAvatar());
            entity.setGroupType(push.getGroupType());
            entity.setRefreshTime(push.getTimestamp());
            entity.setLastMsg(parseMsg(push.getMessage()));
            entity.setSpecialMsg(parseMsg(push.getAtMessage()));
            entities.add(entity);
        }
        getSessionListDao().loginInsertOrUpdate(entities);
    }

    /**
     * option: 1 置顶, 2 取消置顶, 3 清除红点, 4 删除会话 (the options of recentSessionMaintain).
     */
    public void handlePushSessionListUpdate(long sessionId, int sessionType, int option) {
        switch (option) {
            case 1:
                getSessionListDao().updateTop(sessionId, sessionType, true);
                break;
            case 2:
                getSessionListDao().updateTop(sessionId, sessionType, false);
                break;
            case 3:
                getSessionListDao().updateUnreadCount(sessionId, sessionType, 0);
                break;
            case 4:
                getSessionListDao().updateDel(sessionId, sessionType, true);
                break;
            default:
                break;
        }
    }

    public void handlePushClearAllBadge() {
        getSessionListDao().clearUnreadCount();
    }

    /**
     * A chat with oneself is the file assistant.
     */
    private int getSessionItemType(long sessionId, int sessionType) {
        if (sessionType == UCSSessionType.USER && sessionId == mSessionContext.getUid()) {
            return SessionItemType.FILE_ASSISTANT;
        }
        return sessionType == UCSSessionType.USER ? SessionItemType.CHAT_USER : SessionItemType.CHAT_GROUP;
    }

    /**
     * The push carries each message as JSON, "" when there is none.
     */
    private SessionListMsgDBEntity parseMsg(String json) {
        if (UCSTextUtils.isEmpty(json)) {
            return null;
        }
        UCSMessageItem item = MessageJsonUtils.fromJsonDeserializerUCSMessageItem(json, UCSMessageItem.class);
        return SessionListMsgDBEntity.parseMsgItem(mApplication.getApplicationContext(), item);
    }
}
