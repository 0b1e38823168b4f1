/*
 * Serves account handlers whose reply has no payload: doCallback ignores the result text and
 * builds a void bean from only the request id and reason.
 */
package com.welrozo.account.handler;

import com.welrozo.im.sdk.bean.UCSVoidResultBean;

public abstract class BaseVoidHandler extends AAccountCallbcakReqIdAsyncTaskHandler<UCSVoidResultBean> {

    @Override
    public UCSVoidResultBean doCallback(String result, int requestId, String reason) throws Exception {
        return doCallbackVoidResultBean(requestId, reason);
    }
}
