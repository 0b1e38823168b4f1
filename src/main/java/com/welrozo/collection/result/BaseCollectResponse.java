/*
 * Base result for collection operations, which sets the status code and message when it is built.
 */
package com.welrozo.collection.result;

import com.welrozo.im.sdk.bean.UCSResultBean;

public class BaseCollectResponse<T> extends UCSResultBean<T> {
    public BaseCollectResponse(int code, String message) {
        setCode(code);
        setMessage(message);
    }
}
