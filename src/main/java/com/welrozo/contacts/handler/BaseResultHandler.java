/*
 * Its callback ignores the data string and builds a BaseContactsResponse from only tag and reqId.
 * Subclasses still supply execute.
 */
package com.welrozo.contacts.handler;

import com.welrozo.contacts.result.BaseContactsResponse;

public abstract class BaseResultHandler extends BaseContactsHandler<BaseContactsResponse> {
    @Override
    public BaseContactsResponse doCallback(String data, int tag, String reqId) throws Exception {
        return new BaseContactsResponse(tag, reqId);
    }
}
