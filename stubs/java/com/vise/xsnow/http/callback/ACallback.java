// Replacement of the XSnow HTTP library (com.vise.xsnow, not served): told the result of a request: the body
// (as T when the callback names a type, else as text) or the failure's code and message.
package com.vise.xsnow.http.callback;

public abstract class ACallback<T> {
    public abstract void onSuccess(T data);

    public abstract void onFail(int errCode, String errMsg);
}
