/*
 * Result holder adding one int enterId to BaseResult; it reads 0 until setEnterId is called.
 */
package com.welrozo.imsdk.service.result;

public final class CreateEnterResult extends BaseResult {
    private int enterId;

    public int getEnterId() {
        return enterId;
    }

    public void setEnterId(int enterId) {
        this.enterId = enterId;
    }
}
