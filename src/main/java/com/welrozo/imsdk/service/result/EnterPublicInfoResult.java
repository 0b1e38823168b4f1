/*
 * Result holder adding one EnterPublicInfo reference to BaseResult; getResult returns null until
 * setResult stores one.
 */
package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.EnterPublicInfo;

public final class EnterPublicInfoResult extends BaseResult {
    private EnterPublicInfo result;

    public EnterPublicInfo getResult() {
        return result;
    }

    public void setResult(EnterPublicInfo result) {
        this.result = result;
    }
}
