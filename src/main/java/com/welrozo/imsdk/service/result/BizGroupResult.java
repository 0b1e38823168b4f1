/*
 * Result holder adding one BizGroup reference to BaseResult; getBizGroup returns null until
 * setBizGroup stores a value.
 */
package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.BizGroup;

public final class BizGroupResult extends BaseResult {
    private BizGroup bizGroup;

    public BizGroup getBizGroup() {
        return bizGroup;
    }

    public void setBizGroup(BizGroup bizGroup) {
        this.bizGroup = bizGroup;
    }
}
