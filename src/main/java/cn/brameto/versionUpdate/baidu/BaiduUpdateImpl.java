/*
 * Default update backend that works only from the AppVersion already stored in UpdateAgent; it
 * makes no version request itself. check tells the listener whether that version has an update.
 * update hands the version to MyCPCheckUpdateCallback to decide on and show the prompt.
 * startDownload launches DownloadService with the download URL and version.
 */
package cn.brameto.versionUpdate.baidu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.brameto.versionUpdate.AppVersionUpdate;
import cn.brameto.versionUpdate.UpdateAgent;
import cn.brameto.versionUpdate.listener.UpdateListener;
import cn.brameto.versionUpdate.module.AppVersion;
import cn.brameto.versionUpdate.service.DownloadService;

public class BaiduUpdateImpl implements AppVersionUpdate {
    @Override
    public void silenceUpdateAction(Activity activity) {

    }

    @Override
    public void startDownload(Context context, AppVersion appVersion) {
        // The service intent is built from the application context and carries the URL and version
        // as extras.
        Intent intent = new Intent(context.getApplicationContext(), DownloadService.class);
        intent.putExtra("url", appVersion.getDownloadUrl());
        intent.putExtra("version",appVersion.getLatestVersion());
        context.startService(intent);
        // 有界面时用进度对话框显示下载进度
        if (context instanceof Activity) {
            // A progress dialog needs an Activity, so from a plain Context no callback is set
            // here. For a forced update, the dialog cannot be cancelled.
            UpdateDownloadCallback callback = new UpdateDownloadCallback(context, appVersion.isForceUpdate());
            callback.onStart();
            DownloadService.setDownloadCallback(callback);
        }
    }

    @Override
    public void update(Activity activity, UpdateListener updateListener, boolean isForceUpdate, String changeLog, boolean manual) {

        // A new callback is built on each call, but its dialog counter is static, so a prompt
        // already on screen still blocks another.
        MyCPCheckUpdateCallback defaultCPCheckUpdateCallback = new MyCPCheckUpdateCallback(updateListener, activity, isForceUpdate, changeLog, manual);
        defaultCPCheckUpdateCallback.onCheckUpdateCallback(UpdateAgent.getInstance().getAppVersion());
    }

    @Override
    public void check(UpdateListener updateListener) {
        boolean hasUpdate = false;
        AppVersion appVersion = UpdateAgent.getInstance().getAppVersion();
        // With no fetched version, the listener is not called at all.
        if (appVersion == null) {
            return;
        }
        hasUpdate = appVersion.isHasUpdate();
        if (updateListener != null) {
            if (hasUpdate) {
                updateListener.hasUpdate();
            } else {
                updateListener.noHasUpdate();
            }
        }
    }
}
