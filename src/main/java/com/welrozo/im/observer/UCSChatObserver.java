/*
 * Keeps two registries of observers, one for account events and one for device status, each keyed
 * by a caller-chosen string. Each notify call fans out to every observer in the matching map.
 * Registering again under an existing key replaces the earlier observer, so each key holds at most
 * one listener. The maps are unsynchronized HashMaps, so an observer must not register or
 * unregister from inside a notify callback: changing a HashMap while its key set is iterated
 * throws ConcurrentModificationException.
 */
package com.welrozo.im.observer;

import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.UCSLogUtils;

import java.util.HashMap;

public class UCSChatObserver {

    /**
     * Registration rejects an empty key or a null observer, so every value here is non-null and
     * the notify loops can call get(key) without a check.
     */
    private HashMap<String, IAccountObserver> mAccountObserverHashMap = new HashMap<>();
    private HashMap<String, IDeviceStatusObserver> mDeviceStatusObserverHashMap = new HashMap<>();

    public void registerAccountObserver(String publicVisit, IAccountObserver observer) {
        if (SDTextUtil.isEmpty(publicVisit) || observer == null)
            return;

        mAccountObserverHashMap.put(publicVisit, observer);
    }

    public void unregisterAccountObserver(String publicVisit) {
        if (SDTextUtil.isEmpty(publicVisit))
            return;

        mAccountObserverHashMap.remove(publicVisit);
    }

    public void notifyLoginProgress(int progress) {
    	UCSLogUtils.w("loginState::::::notifyLoginProgress===" + String.valueOf(progress));
        for (String key : mAccountObserverHashMap.keySet()) {
            mAccountObserverHashMap.get(key).loginProgress(progress);
        }
    }
    
    public void notifyLoginState(boolean loginSuccess) {
        for (String key : mAccountObserverHashMap.keySet()) {
        	mAccountObserverHashMap.get(key).loginState(loginSuccess);
        }
    }
    
    public void notifyLoginInfoChange() {
        for (String key : mAccountObserverHashMap.keySet()) {
        	mAccountObserverHashMap.get(key).loginInfoChange();
        }
    }
    
    public void notifyUserInfoChange() {
        for (String key : mAccountObserverHashMap.keySet()) {
        	mAccountObserverHashMap.get(key).userInfoChange();
        }
    }

    /**
     * Same rules as account registration: empty keys and null observers are dropped without error,
     * and a repeated key overwrites the earlier observer.
     */
    public void registerDeviceStatusObserver(String publicVisit, IDeviceStatusObserver observer) {
        if (SDTextUtil.isEmpty(publicVisit) || observer == null)
            return;

        mDeviceStatusObserverHashMap.put(publicVisit, observer);
    }

    public void unregisterDeviceStatusObserver(String publicVisit) {
        if (SDTextUtil.isEmpty(publicVisit))
            return;

        mDeviceStatusObserverHashMap.remove(publicVisit);
    }

    public void notifyDeviceStatusUpdate(int deviceType, int status) {
        for (String key : mDeviceStatusObserverHashMap.keySet()) {
        	mDeviceStatusObserverHashMap.get(key).deviceStatusUpdate(deviceType, status);
        }
    }
}
