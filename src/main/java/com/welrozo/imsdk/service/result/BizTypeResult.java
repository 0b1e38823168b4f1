/*
 * Result holder adding one BizType reference to BaseResult; it is null until setBizType is called.
 */
package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.BizType;

public final class BizTypeResult extends BaseResult {
    private BizType bizType;

    public BizType getBizType() {
        return bizType;
    }

    public void setBizType(BizType bizType) {
        this.bizType = bizType;
    }
}
