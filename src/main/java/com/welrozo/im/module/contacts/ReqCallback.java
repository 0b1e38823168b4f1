/*
 * Reports a request result as a code, a message and a typed payload.
 */
package com.welrozo.im.module.contacts;

public interface ReqCallback<T> {
    void onCallback(int ret, String msg, T argT);
}
