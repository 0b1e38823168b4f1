/*
 * Receives a group notification code with its parsed, possibly null, payload.
 */
package com.welrozo.contacts.observer;

public interface IGroupObserver {
    void notifyObserver(int notifyType,Object notifyBean);
}
