/*
 * Result holder adding an ArrayList of ConfigInfo to BaseResult. The getter returns the same list
 * the setter stored, or null if none was set.
 */
package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.ConfigInfo;

import java.util.ArrayList;

public final class ConfigsResult extends BaseResult {
    private ArrayList<ConfigInfo> configs;

    public ArrayList<ConfigInfo> getConfigs() {
        return configs;
    }

    public void setConfigs(ArrayList<ConfigInfo> configs) {
        this.configs = configs;
    }
}
