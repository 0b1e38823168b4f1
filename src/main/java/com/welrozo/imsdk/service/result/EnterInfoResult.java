/*
 * Result holder adding one EnterInfo reference to BaseResult; getResult returns null until
 * setResult stores one.
 */
package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.EnterInfo;

public final class EnterInfoResult extends BaseResult {
    private EnterInfo result;

    public  EnterInfo getResult() {
        return result;
    }

    public void setResult(EnterInfo result) {
        this.result = result;
    }
}
