/*
 * Routes incoming message batches and send results to observers keyed by session id, with one
 * observer per id. notifyMessageObserver splits a batch so that each observer sees only its own
 * session's messages, minus meeting-video custom messages. sendMessagesStatus hands a send result
 * to the observer registered under the result's session id. All access to the map goes through
 * getMessageObserverMap, which recreates the map if the field is null.
 */
package com.welrozo.msg.message.observer;

import android.util.SparseArray;

import com.brameto.base.utils.SDEmptyUtils;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageCustom;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageItem;
import com.welrozo.msg.message.bean.response.SendMessageResponse;

import java.util.ArrayList;
import java.util.List;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSMessageCustomType;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSMessageType;

public class MessageObservable {

    private SparseArray<IMessageObserver> mMessageObserverMap = new SparseArray<IMessageObserver>();

    public SparseArray<IMessageObserver> getMessageObserverMap() {
        if (null == mMessageObserverMap) {
            mMessageObserverMap = new SparseArray<>();
        }
        return mMessageObserverMap;
    }

    public void registerMessageObserver(int from, IMessageObserver observer) {
        if (null == observer) {
            return;
        }
        // put replaces any observer already registered under the same id, so a second registration
        // drops the first without notice.
        getMessageObserverMap().put(from, observer);
    }

    public void unRegisterMessageObserver(int from) {
        // Negative ids are ignored here, so an observer registered under a negative id stays until
        // destroy clears the map.
        if (from < 0) {
            return;
        }
        getMessageObserverMap().remove(from);
    }

    public void notifyMessageObserver(List<UCSMessageItem> messages) {
        if (SDEmptyUtils.isEmpty(messages)) {
            return;
        }

        int size = getMessageObserverMap().size();
        if (0 == size) {
            return;
        }

        for (int i = 0; i < size; i++) {
            int from = getMessageObserverMap().keyAt(i);
            IMessageObserver messageObserver = getMessageObserverMap().get(from);
            if (null != messageObserver) {

                // Each observer gets a fresh list, and the list is delivered even when empty.
                // Example: items for sessions 5, 5 and 7, with observers under 5 and 9, give
                // observer 5 two items and observer 9 an empty list.
                List<UCSMessageItem> oneMessages = new ArrayList<>();

                for (UCSMessageItem item : messages) {
                    // custom messages of type 6 are not delivered to observers
                    if (item.getMessageType() == UCSMessageType.MSG_TYPE_CUSTOM) {
                        // The instanceof check also rules out null content before the cast.
                        if (item.getContent() instanceof UCSMessageCustom) {
                            UCSMessageCustom content = (UCSMessageCustom) item.getContent();
                            if (content != null && content.getType() == UCSMessageCustomType.CUSTOM_MEETING_VIDEO) {
                                continue;
                            }
                        }
                    }
                    if (from == item.getSessionId()) {
                        oneMessages.add(item);
                    }
                }

                messageObserver.receiveMessages(oneMessages);
            }
        }
    }

    public void sendMessagesStatus(SendMessageResponse<UCSMessageItem> response) {
        if (null == response || null == response.getResult()) {
            return;
        }
        int sessionId = response.getResult().getSessionId();

        int size = getMessageObserverMap().size();
        for (int i = 0; i < size; i++) {
            int from = getMessageObserverMap().keyAt(i);
            IMessageObserver messageObserver = getMessageObserverMap().get(from);
            // Keys are unique, so at most one observer receives a given send result.
            if (null != messageObserver && sessionId == from) {
                messageObserver.sendMessagesStatus(response);
            }
        }
    }

    public void destroy() {
        getMessageObserverMap().clear();
    }
}
