/*
 * Contract for an update backend that UpdateAgent delegates to: checking for a new version,
 * showing the update prompt, starting the download, and a silent-update hook.
 */
package cn.brameto.versionUpdate;

import android.app.Activity;
import android.content.Context;

import cn.brameto.versionUpdate.listener.UpdateListener;
import cn.brameto.versionUpdate.module.AppVersion;

public interface AppVersionUpdate {
    public void startDownload(Context context, AppVersion appVersion);

    public void update(Activity activity, UpdateListener updateListener, boolean isForceUpdate, String changeLog, boolean manual);

    public void check(UpdateListener updateListener);
    public void silenceUpdateAction(Activity activity);
}
