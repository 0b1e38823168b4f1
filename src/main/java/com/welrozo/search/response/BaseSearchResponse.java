/*
 * Result bean base for searches; it only stores the given code and message when constructed.
 */
package com.welrozo.search.response;

import com.welrozo.im.sdk.bean.UCSResultBean;

public class BaseSearchResponse<T> extends UCSResultBean<T> {
    public BaseSearchResponse(int code, String message) {
        setCode(code);
        setMessage(message);
    }
}
