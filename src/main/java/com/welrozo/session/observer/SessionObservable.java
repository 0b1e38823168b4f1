/*
 * Sends session events to three keyed registries: notification observers, business observers and
 * session-list database observers. Each register method ignores an empty key or a null callback
 * and replaces any observer already under that key; unregister removes by key. Each notify method
 * walks the matching map and calls one interface method on every entry, synchronously and on the
 * caller's thread. No locking is used, and an observer must not register or unregister during a
 * notify pass, because changing a HashMap while iterating it throws
 * ConcurrentModificationException.
 */
package com.welrozo.session.observer;

import android.text.TextUtils;

import com.welrozo.session.storage.db.entity.SessionListDBEntity;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * @Description: 会话服务观察者（不可以做耗时操作，耗时操作回调自己线程操作）
 */
public class SessionObservable {


    /**
     * One observer per key. Example: registering o1 and then o2 under the same key leaves only o2,
     * so a later notify calls o2 once and o1 never.
     */
    private HashMap<String, INotificationMsgObserver> mNotificationMsgObserverHashMap = new HashMap<>();
    /**
     * Business observers, all called by notifyBizObserver when database data changes.
     */
    private HashMap<String, IBizObserver> mBizObserverHashMap = new HashMap<>();
    /**
     * Session-list database observers, the target of every notify method from notifyInsertOrUpdate
     * to notifyUpdateNeedUpdateInfoState.
     */
    private HashMap<String, ISessionListDBObserver> mSessionListDBObserverHashMap = new HashMap<>();

    /**
     * 注册消息通知逻辑观察者
     */
    public void registerNotificationMsgObserver(String key, INotificationMsgObserver callback) {
        // TextUtils.isEmpty covers both null and zero-length keys, so neither ever reaches the
        // map.
        if (TextUtils.isEmpty(key) || callback == null) {
            return;
        }
        mNotificationMsgObserverHashMap.put(key, callback);
    }

    /**
     * 反注册消息通知逻辑观察者
     */
    public void unRegisterNotificationMsgObserver(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // Removing a key that was never registered does nothing.
        mNotificationMsgObserverHashMap.remove(key);
    }

    /**
     * 展示通知消息
     *
     * @param from
     * @param msgData
     */
    public void showNotificationMsg(String from, Object msgData) {
        // Iteration follows HashMap order, not registration order, so observers cannot rely on
        // being called first or last.
        Collection<INotificationMsgObserver> values = mNotificationMsgObserverHashMap.values();
        for (INotificationMsgObserver callback : values) {
            callback.showNotificationMsg(from, msgData);
        }
    }

    /**
     * False for a null key, because register never stores one.
     */
    public boolean isExistNotificationMsgKey(String key) {
        return mNotificationMsgObserverHashMap.containsKey(key);
    }

    /**
     * 注册业务逻辑观察者
     */
    public void registerBizObserver(String key, IBizObserver callback) {
        // Same rule as for notification observers: an empty key or a null callback is ignored.
        if (TextUtils.isEmpty(key) || callback == null) {
            return;
        }
        mBizObserverHashMap.put(key, callback);
    }

    /**
     * 反注册业务逻辑观察者
     */
    public void unRegisterBizObserver(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        mBizObserverHashMap.remove(key);
    }

    /**
     * 通知数据库刷新
     */
    public void notifyBizObserver() {
        // Every business observer is called with no arguments; each one decides for itself what to
        // reload.
        Collection<IBizObserver> values = mBizObserverHashMap.values();
        for (IBizObserver callback : values) {
            callback.notifyDbDataChanged();
        }
    }

    public boolean isExistBizKey(String key) {
        return mBizObserverHashMap.containsKey(key);
    }

    /*********************************************会话系列观察者***************************************************************/
    /**
     * 注册会话观察者（回调需要做耗时处理操作让回调对象自己开启线程）
     * @param key
     * @param sessionListDBObserver
     */
    public void registerSessionListDBObserver(String key, ISessionListDBObserver sessionListDBObserver) {
        // A second registration under the same key replaces the first observer.
        if (TextUtils.isEmpty(key) || sessionListDBObserver == null) {
            return;
        }
        mSessionListDBObserverHashMap.put(key, sessionListDBObserver);
    }

    /**
     * 反注册会话观察者
     * @param key
     */
    public void unregisterSessionListDBObserver(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        mSessionListDBObserverHashMap.remove(key);
    }


    /**
     * 通知会话观察者插入或更新会话
     */
    public void notifyInsertOrUpdate() {
        // Iterates the keys and fetches each observer with get. Every notify method below uses
        // this pattern with its own callback.
        for (String key : mSessionListDBObserverHashMap.keySet()) {
            ISessionListDBObserver sessionListDBObserver = mSessionListDBObserverHashMap.get(key);
            if (sessionListDBObserver != null) {
                sessionListDBObserver.insertOrUpdate();
            }
        }
    }

    /**
     * 通知会话观察者登录会话入库
     */
    public void loginSessionUpdate() {
        for (String key : mSessionListDBObserverHashMap.keySet()) {
            ISessionListDBObserver sessionListDBObserver = mSessionListDBObserverHashMap.get(key);
            if (sessionListDBObserver != null) {
                sessionListDBObserver.loginSessionUpdate();
            }
        }
    }

    /**
     * 会话是否存在观察者
     * @param key
     * @return
     */
    public boolean isExistSessionObservable(String key) {
        // True only when the key is present and maps to an observer.
        return mSessionListDBObserverHashMap.containsKey(key) && mSessionListDBObserverHashMap.get(key) != null;
    }

    /**
     * 通知会话观察者，更新业务消息
     *
     * @param list
     */
    public void notifyUpdateBizMsgContent(List<SessionListDBEntity> list) {
        // The same list instance goes to every observer, so a change one observer makes to the
        // list is seen by the observers called after it.
        for (String key : mSessionListDBObserverHashMap.keySet()) {
            ISessionListDBObserver sessionListDBObserver = mSessionListDBObserverHashMap.get(key);
            if (sessionListDBObserver != null) {
                sessionListDBObserver.updateBizMsgContent(list);
            }
        }

    }

    /**
     * 通知会话观察者，更新单聊信息
     *
     * @param list
     */
    public void notifyUpdateUserChatInfo(List<SessionListDBEntity> list) {
        for (String key : mSessionListDBObserverHashMap.keySet()) {
            ISessionListDBObserver sessionListDBObserver = mSessionListDBObserverHashMap.get(key);
            if (sessionListDBObserver != null) {
                sessionListDBObserver.updateUserChatInfo(list);
            }
        }
    }

    /**
     * 通知会话观察者，更新群聊信息
     *
     * @param list
     */
    public void notifyUpdateGroupChatInfo(List<SessionListDBEntity> list) {
        for (String key : mSessionListDBObserverHashMap.keySet()) {
            ISessionListDBObserver sessionListDBObserver = mSessionListDBObserverHashMap.get(key);
            if (sessionListDBObserver != null) {
                sessionListDBObserver.updateGroupChatInfo(list);
            }
        }
    }

    /**
     * 通知会话观察者，更新群聊成员信息
     *
     * @param list
     */
    public void notifyUpdateGroupChatSenderInfo(List<SessionListDBEntity> list) {
        for (String key : mSessionListDBObserverHashMap.keySet()) {
            ISessionListDBObserver sessionListDBObserver = mSessionListDBObserverHashMap.get(key);
            if (sessionListDBObserver != null) {
                sessionListDBObserver.updateGroupChatSenderInfo(list);
            }
        }
    }

    /**
     * 通知会话观察者，更新消息
     *
     * @param list
     */
    public void notifyUpdateMsg(List<SessionListDBEntity> list) {
        // Forwards to insertOrUpdateMsg on each observer.
        for (String key : mSessionListDBObserverHashMap.keySet()) {
            ISessionListDBObserver sessionListDBObserver = mSessionListDBObserverHashMap.get(key);
            if (sessionListDBObserver != null) {
                sessionListDBObserver.insertOrUpdateMsg(list);
            }
        }
    }

    /**
     * 通知清空会话列表未读数
     */
    public void notifyClearUnreadCount() {
        // Carries no session data, so every observer clears its unread counts on its own.
        for (String key : mSessionListDBObserverHashMap.keySet()) {
            ISessionListDBObserver sessionListDBObserver = mSessionListDBObserverHashMap.get(key);
            if (sessionListDBObserver != null) {
                sessionListDBObserver.clearUnreadCount();
            }
        }
    }

    /**
     * 通知修改会话置顶
     *
     * @param sessionListDBEntity
     */
    public void notifyUpdateTop(SessionListDBEntity sessionListDBEntity) {
        // Every observer receives the same entity object, in map order.
        for (String key : mSessionListDBObserverHashMap.keySet()) {
            ISessionListDBObserver sessionListDBObserver = mSessionListDBObserverHashMap.get(key);
            if (sessionListDBObserver != null) {
                sessionListDBObserver.updateTop(sessionListDBEntity);
            }
        }
    }

    /**
     * 通知删除会话
     *
     * @param list
     */
    public void notifyUpdateDel(List<SessionListDBEntity> list) {
        // Deleted sessions arrive as one list that all observers share.
        for (String key : mSessionListDBObserverHashMap.keySet()) {
            ISessionListDBObserver sessionListDBObserver = mSessionListDBObserverHashMap.get(key);
            if (sessionListDBObserver != null) {
                sessionListDBObserver.updateDel(list);
            }
        }
    }

    /**
     * 通知修改会话免打扰
     *
     * @param sessionListDBEntity
     */
    public void notifyUpdateRemind(SessionListDBEntity sessionListDBEntity) {
        for (String key : mSessionListDBObserverHashMap.keySet()) {
            ISessionListDBObserver sessionListDBObserver = mSessionListDBObserverHashMap.get(key);
            if (sessionListDBObserver != null) {
                sessionListDBObserver.updateRemind(sessionListDBEntity);
            }
        }
    }

    /**
     * 通知会话修改未读次数
     *
     * @param sessionListDBEntity
     */
    public void notifyUpdateUnreadCount(SessionListDBEntity sessionListDBEntity) {
        for (String key : mSessionListDBObserverHashMap.keySet()) {
            ISessionListDBObserver sessionListDBObserver = mSessionListDBObserverHashMap.get(key);
            if (sessionListDBObserver != null) {
                sessionListDBObserver.updateUnreadCount(sessionListDBEntity);
            }
        }
    }

    /**
     * 通知会话修改头像
     *
     * @param sessionListDBEntity
     */
    public void notifyUpdateAvatar(SessionListDBEntity sessionListDBEntity) {
        for (String key : mSessionListDBObserverHashMap.keySet()) {
            ISessionListDBObserver sessionListDBObserver = mSessionListDBObserverHashMap.get(key);
            if (sessionListDBObserver != null) {
                sessionListDBObserver.updateAvatar(sessionListDBEntity);
            }
        }
    }

    /**
     * 通知会话修改标题
     *
     * @param sessionListDBEntity
     */
    public void notifyUpdateTitle(SessionListDBEntity sessionListDBEntity) {
        for (String key : mSessionListDBObserverHashMap.keySet()) {
            ISessionListDBObserver sessionListDBObserver = mSessionListDBObserverHashMap.get(key);
            if (sessionListDBObserver != null) {
                sessionListDBObserver.updateTitle(sessionListDBEntity);
            }
        }
    }

    /**
     * 通知需要修改拉取的信息类型
     *
     * @param list
     */
    public void notifyUpdateNeedUpdateInfoState(List<SessionListDBEntity> list) {
        for (String key : mSessionListDBObserverHashMap.keySet()) {
            ISessionListDBObserver sessionListDBObserver = mSessionListDBObserverHashMap.get(key);
            if (sessionListDBObserver != null) {
                sessionListDBObserver.updateNeedUpdateInfoState(list);
            }
        }
    }

    /**
     * Empties the business and session-list maps; the notification map is not cleared, so
     * notification observers stay registered after this call.
     */
    public void destroy() {
        mBizObserverHashMap.clear();
        mSessionListDBObserverHashMap.clear();
    }
}
