/*
 * Builds a BaseCollectResponse from just the code and message, ignoring the result string, for
 * handlers that need no parsed payload.
 */
package com.welrozo.collection.handler;

import com.welrozo.collection.result.BaseCollectResponse;

public abstract class BaseResultHandler extends BaseCollectHandler<BaseCollectResponse>{

    @Override
    public BaseCollectResponse doCallback(String bean, int code, String message) throws Exception {
        return new BaseCollectResponse(code,message);
    }
}
