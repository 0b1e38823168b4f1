package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.VersionInfo;

/**
 * Result of asking for the latest version.
 */
public final class VersionResult extends BaseResult {
    private VersionInfo versionInfo;

    public VersionInfo getVersionInfo() {
        return versionInfo;
    }

    public void setVersionInfo(VersionInfo versionInfo) {
        this.versionInfo = versionInfo;
    }
}
