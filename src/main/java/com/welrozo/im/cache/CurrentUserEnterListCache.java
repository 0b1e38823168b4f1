/*
 * Caches the current user's enterprise list result and the enterprise id chosen as current, and
 * looks up enterprise info by id. Storing a result posts a LoadEntDoneEvent on the event bus so
 * subscribers can reload. While the current id is 0, getCurrentEnterId adopts the result's default
 * enterprise id. Listeners are kept by string key and notified from a snapshot copy. reset clears
 * the result, the current id and every listener.
 */
package com.welrozo.im.cache;

import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.cache.listener.ICurrentUserEnterListCacheListener;
import com.welrozo.im.module.workbench.event.LoadEntDoneEvent;
import com.welrozo.im.sdk.cache.ICacheInfo;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSUserEntersAndDeptsInfo;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSUserEntersResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CurrentUserEnterListCache implements ICacheInfo {
    /**
     * Holds the user's enterprise list and its default enterprise id; null until
     * setUCSUserEntersResult is called, and again after reset.
     */
    private UCSUserEntersResult mUCSUserEntersResult;
    /**
     * 0 means no enterprise chosen yet; getCurrentEnterId then falls back to the result's default
     * id.
     */
    private int mCurrentEnterId = 0;
    private Map<String, ICurrentUserEnterListCacheListener> listenerMap = new HashMap<>();

    @Override
    public void reset() {
        mUCSUserEntersResult = null;
        mCurrentEnterId = 0;
        listenerMap.clear();
    }

    /**
     * Returns null rather than an empty list when there is no result or its list is empty; ids
     * keep the result's order.
     */
    public List<Integer> getUserEnterIdList() {
        if (mUCSUserEntersResult != null && !SDTextUtil.isEmptyList(mUCSUserEntersResult.getResult())) {
            List<Integer> enterIds = new ArrayList<>();
            for (UCSUserEntersAndDeptsInfo info : mUCSUserEntersResult.getResult()) {
                enterIds.add(Integer.valueOf(info.getEnterId()));
            }
            return enterIds;
        }
        return null;
    }

    public UCSUserEntersAndDeptsInfo getUserDefaultEnterInfo() {
        // Returns null if the list was never set or after reset; a default id of 0
        // yields the first enterprise.
        if (mUCSUserEntersResult == null) return null;
        return getEnterInfoByEnterId(mUCSUserEntersResult.getEnterId());
    }

    /**
     * An id of 0 selects the first enterprise; otherwise a linear scan returns the first match, or
     * null if no entry has that id.
     */
    public UCSUserEntersAndDeptsInfo getEnterInfoByEnterId(int enterId) {
        if (mUCSUserEntersResult != null && !SDTextUtil.isEmptyList(mUCSUserEntersResult.getResult())) {
            // 0 means no specific enterprise: use the first one
            if (enterId == 0) {
                return mUCSUserEntersResult.getResult().get(0);
            }
            UCSUserEntersAndDeptsInfo enterInfo = null;
            for (UCSUserEntersAndDeptsInfo info : mUCSUserEntersResult.getResult()) {
                if (enterId == info.getEnterId()) {
                    enterInfo = info;
                    break;
                }
            }
            return enterInfo;
        }
        return null;
    }

    /**
     * Lazily adopts the default id: with current 0 and a result default of 7, this returns 7 and
     * keeps it until setCurrentEnterId or reset. With no result it returns 0 and caches nothing.
     */
    public int getCurrentEnterId() {
        if (mCurrentEnterId == 0) {
            if (mUCSUserEntersResult != null) {
                mCurrentEnterId = mUCSUserEntersResult.getEnterId();
            }
        }
        return mCurrentEnterId;
    }

    /**
     * Setting 0 makes the next getCurrentEnterId derive the id from the result again.
     */
    public void setCurrentEnterId(int enterId) {
        this.mCurrentEnterId = enterId;
    }

    public UCSUserEntersResult getUCSUserEntersResult() {
        return mUCSUserEntersResult;
    }

    /**
     * The event is posted after the assignment, so subscribers read the new value; it is posted
     * even when null is stored.
     */
    public void setUCSUserEntersResult(UCSUserEntersResult mUCSUserEntersResult) {
        this.mUCSUserEntersResult = mUCSUserEntersResult;
        SDEventManager.post(new LoadEntDoneEvent());
    }

    private void cacheChangeToListenerMap() {
        if (listenerMap == null || listenerMap.size() == 0) return;

        // Iterates a copy, so a listener that adds or removes listeners in cacheChange does not
        // cause a ConcurrentModificationException.
        Map<String, ICurrentUserEnterListCacheListener> map = new HashMap<>();
        map.putAll(listenerMap);

        Collection<ICurrentUserEnterListCacheListener> collection = map.values();
        for (ICurrentUserEnterListCacheListener item : collection) {
            item.cacheChange();
        }
    }

    /**
     * A null listener is ignored; reusing a key replaces the earlier listener.
     */
    public void addListener(String key, ICurrentUserEnterListCacheListener listener) {
        if (listener != null) {
            listenerMap.put(key, listener);
        }
    }

    public void removeListener(String key) {
        if (listenerMap.containsKey(key)) {
            listenerMap.remove(key);
        }
    }
}
