/*
 * Result holder adding an ArrayList of EnterConfigInfo to BaseResult. The getter returns the same
 * list the setter stored, and returns null until setConfigs is called.
 */
package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.EnterConfigInfo;

import java.util.ArrayList;

public final class EnterConfigsResult extends BaseResult {
    private ArrayList<EnterConfigInfo> configs;

    public ArrayList<EnterConfigInfo> getConfigs() {
        return configs;
    }

    public void setConfigs(ArrayList<EnterConfigInfo> configs) {
        this.configs = configs;
    }
}
