/*
 * Keeps a map of user-info observers keyed by trimmed string and broadcasts changes to all of
 * them. Callers register or unregister under a key. notifyObserver turns a JSON id array into a
 * list and passes it, with the change type, to every registered observer. destroy empties the map.
 */
package com.welrozo.account.observer;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserInfoChangeObservable {
    /**
     * Created on first use by getGson and then reused for every later parse.
     */
    private Gson mGson = null;
    private HashMap<String, IUserInfoChnageObserver> mFriendObserverHashMap = new HashMap<String, IUserInfoChnageObserver>();

    private Gson getGson() {
        if (mGson == null) {
            mGson = new Gson();
        }
        return mGson;
    }

    public void registerObserver(String observerKey, IUserInfoChnageObserver observer) {
        // Keys are trimmed before the check and before use, so " a" and "a" share one slot.
        // Registering an existing key replaces its observer, and blank keys or null observers are
        // ignored.
        if (TextUtils.isEmpty(observerKey.trim()) || observer == null)  return;

        mFriendObserverHashMap.put(observerKey.trim(), observer);
    }

    public void unRegisterObserver(String observerKey) {
        if (TextUtils.isEmpty(observerKey.trim())) return;

        mFriendObserverHashMap.remove(observerKey.trim());
    }

    public void notifyObserver(int type, String userIdListJson) {
        ArrayList<Integer> list = new ArrayList<Integer>();

        // The JSON is parsed only for type 0. For any other type, observers receive an empty list
        // and userIdListJson is not read.
        if (type == 0) {
            list = getGson().fromJson(userIdListJson, new TypeToken<List<Integer>>(){}.getType());
        }

        for (IUserInfoChnageObserver observer : mFriendObserverHashMap.values()) {
            observer.onUserInfoChange(type, list);
        }
    }

    public void destroy() {
        mFriendObserverHashMap.clear();
    }
}
