/*
 * Callback through which storage requests report a status code, a description and a typed result.
 */
package com.welrozo.collection.storage;

public interface DaoReqCallback<T> {
    void onCallback(int code, String desc, T data);
}
