/*
 * Singleton front for the update backend. check, update and silenceUpdateAction create a
 * BaiduUpdateImpl when no backend is set, then delegate to it. It also holds shared state that the
 * callbacks read: the latest fetched AppVersion, whether a download is running, and static version
 * strings. To use a different backend, setVersionUpdate, for example through UpdateConfig.init,
 * must run before those calls.
 */
package cn.brameto.versionUpdate;

import android.app.Activity;
import android.content.Context;

import cn.brameto.versionUpdate.baidu.BaiduUpdateImpl;
import cn.brameto.versionUpdate.listener.UpdateListener;
import cn.brameto.versionUpdate.module.AppVersion;

public class UpdateAgent {
    private AppVersionUpdate appVersionUpdate;
    private boolean download;
    private AppVersion appVersion;
    /**
     * Guards silenceUpdateAction so the backend's silent update runs at most once for the life of
     * the singleton.
     */
    private boolean isCall = false;
    /**
     * Read by MyCPCheckUpdateCallback as the key for the 24-hour "later" snooze; when empty, the
     * dialog falls back to the AppVersion's latest version.
     */
    public static String newVersion = "";
    public static String minVersion;
    private UpdateAgent() {
    }

    private static UpdateAgent instance;

    /**
     * Created on first call; every later call returns the same object, so all fields here are
     * shared app-wide.
     */
    public static UpdateAgent getInstance() {
        if (instance == null) {
            instance = new UpdateAgent();
        }
        return instance;
    }

    public void silenceUpdateAction(Activity activity) {
        if (appVersionUpdate == null) {
            appVersionUpdate = new BaiduUpdateImpl();
        }
        if (!isCall) {
            appVersionUpdate.silenceUpdateAction(activity);
            isCall = true;
        }

    }

    public void check(final UpdateListener updateListener) {
        if (appVersionUpdate == null) {
            appVersionUpdate = new BaiduUpdateImpl();
        }
        appVersionUpdate.check(updateListener);
    }

    long preTime = 0l;

    public void update(final Activity activity, UpdateListener updateListener, boolean isForceUpdate, String changeLog, boolean manual) {
        if (appVersionUpdate == null) {
            appVersionUpdate = new BaiduUpdateImpl();
        }
        // Drops calls that arrive within one second of the last accepted one. For example, a call
        // 400 ms later returns at once. preTime moves only when a call passes.
        if (System.currentTimeMillis() - preTime < 1 * 1000l) {
            return;
        }
        preTime = System.currentTimeMillis();
        appVersionUpdate.update(activity, updateListener, isForceUpdate, changeLog, manual);
    }

    public void update(final Activity activity, UpdateListener updateListener, String changeLog, boolean manual) {
        update(activity, updateListener, false, changeLog, manual);
    }

    public void setVersionUpdate(AppVersionUpdate versionUpdate) {
        this.appVersionUpdate = versionUpdate;
    }

    public boolean isDownLoading() {
        return download;
    }

    public void setDownload(boolean downloading) {
        download = downloading;
    }

    /**
     * Unlike check and update, this does nothing while no backend exists; it does not create a
     * default one.
     */
    public void startDownload(Context context, AppVersion appVersion) {
        if (appVersionUpdate != null) {
            appVersionUpdate.startDownload(context, appVersion);
        }
    }

    public AppVersion getAppVersion() {
        return appVersion;
    }

    /**
     * Must be set before check or update use it; check returns without calling the listener while
     * this is null.
     */
    public void setAppVersion(AppVersion appVersion) {
        this.appVersion = appVersion;
    }
}
