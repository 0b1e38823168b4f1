/*
 * Caches user status by uid in a SparseArray, along with the PC client's device type and IM
 * status, and notifies keyed listeners after each batch is added. reset nulls the map, and
 * addUserStatus and getUserStatus rebuild it lazily. Listeners are notified from a snapshot copy
 * of the listener map.
 */
package com.welrozo.im.cache;

import android.util.SparseArray;

import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.cache.listener.UserStatusListener;
import com.welrozo.im.sdk.cache.ICacheInfo;
import com.welrozo.im.sdk.communication.course.bean.account.response.status.UCSUserStatus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Descriptions:用户状态列表缓存
 */
public class UserStatusListCache implements ICacheInfo {
    private int deviceType = 0;
    private int imStatus = 0;

    private SparseArray<UCSUserStatus> userStatusMap = new SparseArray<>();
    private Map<String, UserStatusListener> mStringUserStatusListenerMap = new HashMap<>();

    @Override

    public void reset() {
        if (userStatusMap != null) {
            userStatusMap.clear();
        }
        this.deviceType = 0;
        this.imStatus = 0;
        // After reset the map is null; addUserStatus and getUserStatus recreate it when they next
        // run.
        this.userStatusMap = null;
        mStringUserStatusListenerMap.clear();
    }

    /**
     * A null or empty list returns without notifying; a later entry with the same uid overwrites
     * the earlier one.
     */
    public void addUserStatus(ArrayList<UCSUserStatus> userStatusList) {
        if (SDTextUtil.isEmptyList(userStatusList)) return;
        if (userStatusMap == null) {
            userStatusMap = new SparseArray<>();
        }
        for (UCSUserStatus info : userStatusList) {
            userStatusMap.put(info.getUid(), info);
        }
        notifyDataChange();
    }

    private void notifyDataChange() {
        if (mStringUserStatusListenerMap == null || mStringUserStatusListenerMap.size() == 0) return;

        // A copy is iterated so listeners may add or remove listeners inside onChange.
        Map<String, UserStatusListener> map = new HashMap<>();
        map.putAll(mStringUserStatusListenerMap);

        Collection<UserStatusListener> collection = map.values();
        for (UserStatusListener item : collection) {
            item.onChange();
        }
    }

    /**
     * Returns null for an unknown uid, and always after reset, when the empty map is recreated.
     */
    public UCSUserStatus getUserStatus(int uid) {
        if (userStatusMap == null) {
            userStatusMap = new SparseArray<UCSUserStatus>();
            return null;
        }
        return userStatusMap.get(uid);
    }

    /**
     * Stores the PC online state without notifying listeners.
     */
    public void setPcOnlineStatue(int deviceType, int imStatus) {
        this.deviceType = deviceType;
        this.imStatus = imStatus;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public int getImStatus() {
        return imStatus;
    }

    public void addListener(String uid, UserStatusListener listener) {
        if (listener != null) {
            mStringUserStatusListenerMap.put(uid, listener);
        }
    }

    public void removeListener(String uid) {
        if (mStringUserStatusListenerMap.containsKey(uid)) {
            mStringUserStatusListenerMap.remove(uid);
        }
    }
}
