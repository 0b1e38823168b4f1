/*
 * Result holder adding one ConfigInfo reference to BaseResult; it is null until setConfig is
 * called.
 */
package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.ConfigInfo;

public final class ConfigResult extends BaseResult {
    private ConfigInfo config;

    public ConfigInfo getConfig() {
        return config;
    }

    public void setConfig(ConfigInfo config) {
        this.config = config;
    }
}
