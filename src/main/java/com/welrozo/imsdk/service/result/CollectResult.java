/*
 * Result holder adding one String collectId to BaseResult; it starts as an empty string rather
 * than null.
 */
package com.welrozo.imsdk.service.result;

public final class CollectResult extends BaseResult {
    private String collectId = "";

    public String getCollectId() {
        return collectId;
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }
}
