/*
 * Fans send results out to sets of observers grouped by session id. Observers registered under
 * SESSION_ID_ALL_USER receive every result, and the others receive only results whose session id
 * equals their key. Several observers may share an id, and the ArraySet keeps one entry per
 * distinct observer.
 */
package com.welrozo.msg.message.observer;

import android.support.v4.util.ArraySet;
import android.util.SparseArray;

import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageItem;
import com.welrozo.msg.message.bean.response.SendMessageResponse;

public class SendMessageObservable {
    public static final int SESSION_ID_ALL_USER = -100;

    private SparseArray<ArraySet<ISendMessageObserver>> mMessageObserverMap = new SparseArray<>();

    public SparseArray<ArraySet<ISendMessageObserver>> getMessageObserverMap() {
        if (null == mMessageObserverMap) {
            mMessageObserverMap = new SparseArray<>();
        }
        return mMessageObserverMap;
    }

    public void registerMessageObserver(int from, ISendMessageObserver observer) {
        if (null == observer) {
            return;
        }
        // Fetches or creates the set for this id; the put afterwards stores a newly created set
        // and only rewrites an existing one.
        ArraySet<ISendMessageObserver> observers = getMessageObserverMap().get(from);
        if (null == observers) {
            observers = new ArraySet<>();
        }
        observers.add(observer);
        getMessageObserverMap().put(from, observers);
    }

    public void unRegisterMessageObserver(int from) {
        // Removes every observer under this id at once; there is no way to remove a single
        // observer on its own.
        getMessageObserverMap().remove(from);
    }

    public void sendMessagesStatus(SendMessageResponse<UCSMessageItem> response) {
        if (null == response || null == response.getResult()) {
            return;
        }
        int sessionId = response.getResult().getSessionId();
        int size = getMessageObserverMap().size();
        for (int i = 0; i < size; i++) {
            int from = getMessageObserverMap().keyAt(i);
            ArraySet<ISendMessageObserver> observers = getMessageObserverMap().get(from);
            if (null == observers) {
                continue;
            }

            for (ISendMessageObserver observer : observers) {
                if (null == observer) {
                    continue;
                }

                // Example: a result for session 12, with keys -100 {A}, 12 {B, C} and 15 {D},
                // reaches A, B and C.
                if (SESSION_ID_ALL_USER == from) {
                    observer.sendMessagesStatus(response);
                } else if (sessionId == from) {
                    observer.sendMessagesStatus(response);
                }
            }
        }
    }

    public void destroy() {
        getMessageObserverMap().clear();
    }
}
