/*
 * Holds version data from an update check. The constructors fix the version strings, the update
 * text and an optional download URL. The update and forced-update flags start false and are set
 * later through their setters.
 */
package cn.brameto.versionUpdate.module;

/**
 * 版本信息
 */
public class AppVersion{
    // 最新版本
    private String latestVersion;
    // 最小兼容版本
    private String minimumVersion;
    // 版本升级文案
    private String updateContent;
    //包下载地址
    private String downloadUrl;
    /**
     * Whether an update is available; it stays false until setHasUpdate is called.
     */
    private boolean hasUpdate;
    //是否强制更新
    private boolean isForceUpdate;

    /**
     * downloadUrl stays null with this constructor; the four-argument constructor delegates here
     * and then sets it.
     */
    public AppVersion(String latestVersion, String minimumVersion, String updateContent) {
        this.latestVersion = latestVersion;
        this.minimumVersion = minimumVersion;
        this.updateContent = updateContent;
    }

    public AppVersion(String latestVersion, String minimumVersion, String updateContent, String downloadUrl) {
        this(latestVersion, minimumVersion, updateContent);
        this.downloadUrl = downloadUrl;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public String getMinimumVersion() {
        return minimumVersion;
    }

    public String getUpdateContent() {
        return updateContent;
    }
    
    public String getDownloadUrl() {
        return downloadUrl;
    }

    public boolean isHasUpdate() {
        return hasUpdate;
    }

    public void setHasUpdate(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    public boolean isForceUpdate() {
        return isForceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        isForceUpdate = forceUpdate;
    }
}
