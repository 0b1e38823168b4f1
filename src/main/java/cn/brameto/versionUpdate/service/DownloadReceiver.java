/*
 * Relays progress of a download that runs elsewhere. The send methods post events with one fixed
 * action and a resultCode extra. Once registerReceiver has been called, onReceive turns each event
 * into notification changes, an optional DownloadCallback call and updates to the downloading flag
 * in UpdateAgent. A start event only sets the title and icon on the shared builder. Progress
 * events post the notification, and complete or error events cancel it and clear the flag. An
 * instance made by the no-argument constructor has no context, notification manager or builder.
 */
package cn.brameto.versionUpdate.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;

import cn.brameto.versionUpdate.UpdateAgent;
import cn.brameto.versionUpdate.listener.DownloadCallback;

import com.brameto.autoupdatesdk.R;

import java.io.File;

public class DownloadReceiver extends BroadcastReceiver {

    private static final String INTENT_ACTION = "cn.calnotra.DownloadReceiver";
    /**
     * A resource id is reused as the notification id, so every progress update replaces one
     * notification and cancel removes that same one.
     */
    private static final int NOTIFICATION_ID = R.id.download_apk_notification_id;


    private NotificationCompat.Builder mBuilder;
    private NotificationManager mNotifyManager;
    private Context mContext;
    private DownloadCallback mDownloadCallback;
    /**
     * Channel id and name, used on API 26 and later, where notifications are posted to a channel.
     */
    private final static String DOWNLOAD_NOTIFY_CHANNEL = "ch_003";
    private final static String DOWNLOAD_NOTIFY_CHANNEL_NAME = "download_notify";

    public DownloadReceiver() {
    }

    /**
     * Prepares the notification manager and builder that onReceive uses. On API 26 and later the
     * high-importance channel is created before the builder is bound to it.
     */
    public DownloadReceiver(Context context) {
        this();
        mContext = context;

        mNotifyManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(DOWNLOAD_NOTIFY_CHANNEL, DOWNLOAD_NOTIFY_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            mNotifyManager.createNotificationChannel(channel);
            mBuilder = new NotificationCompat.Builder(context, DOWNLOAD_NOTIFY_CHANNEL)
                    .setChannelId(DOWNLOAD_NOTIFY_CHANNEL);
        } else {
            mBuilder = new NotificationCompat.Builder(context);
        }
    }

    public DownloadReceiver(Context context, DownloadCallback downloadCallback) {
        this(context);
        this.mDownloadCallback = downloadCallback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing resultCode reads as 0, which matches no case, so such broadcasts change
        // nothing.
        int resultCode = intent.getIntExtra("resultCode", 0);
        switch (resultCode) {
            // 发出Notification的Build
            case DownloadCallback.DOWNLOAD_START:
                if (mDownloadCallback != null)
                    mDownloadCallback.onDownloadStart();

                // Only configures the builder; nothing is shown until the first progress event
                // calls notify.
                mBuilder.setContentTitle(intent.getStringExtra("appName"))
                        .setSmallIcon(intent.getIntExtra("icon", 0));

                break;
            case DownloadCallback.UPDATE_PROGRESS:
                if (mDownloadCallback != null)
                    mDownloadCallback.onUpdateProgress();

                // 前两个参数分别表示总进度和当前进度,第三个参数表示是否采用模糊进度条
                int progress = intent.getIntExtra("progress", 0);
                // Progress is a percentage of a fixed maximum of 100. For example, progress 42
                // draws the bar at 42 of 100 and fills the string resource's placeholder with 42.
                mBuilder.setContentText(mContext.getString(R.string.bdp_update_download_progress, progress)).setProgress(100, progress, false);

                // FLAG_CANCEL_CURRENT replaces the previous PendingIntent on each progress update.
                PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0, new Intent(),
                        PendingIntent.FLAG_CANCEL_CURRENT);
                mBuilder.setContentIntent(contentIntent);

                mNotifyManager.notify(NOTIFICATION_ID, mBuilder.build());
                // The downloading flag is set only once progress is above zero. For example, an
                // event with progress 0 leaves it unchanged, while the first event with progress 1
                // sets it.
                if (!UpdateAgent.getInstance().isDownLoading() && progress > 0) {
                    UpdateAgent.getInstance().setDownload(true);
                }
                break;
            case DownloadCallback.DOWNLOAD_COMPLETE:
                if (mDownloadCallback != null)
                    mDownloadCallback.onDownloadComplete();

                // Complete and error share the same cleanup: clear the downloading flag and remove
                // the notification.
                UpdateAgent.getInstance().setDownload(false);
                mNotifyManager.cancel(NOTIFICATION_ID);
                break;
            case DownloadCallback.DOWNLOAD_ERROR:
                if (mDownloadCallback != null)
                    mDownloadCallback.onDownloadError();
                UpdateAgent.getInstance().setDownload(false);
                mNotifyManager.cancel(NOTIFICATION_ID);

                break;
        }
    }

    /**
     * Must be called before any events are sent, or those broadcasts reach no receiver of this
     * instance.
     */
    public void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(INTENT_ACTION);
        mContext.registerReceiver(this, intentFilter);
    }

    /**
     * mContext is cleared after unregistering, so a second call returns early instead of
     * unregistering again.
     */
    public void unRegiserReceiver() {
        if (mContext == null)
            return;
        mContext.unregisterReceiver(this);
        mContext = null;
    }

    /**
     * 安装apk
     */
    private void installAPk(String apkName) {
        File apkFile = new File(Environment.getExternalStorageDirectory(),  apkName);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String authority = mContext.getPackageName() + ".fileprovider";
        if (android.os.Build.VERSION.SDK_INT > 23) {
            Uri fileUri = FileProvider.getUriForFile(mContext, authority, apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        mContext.startActivity(intent);
    }

    /**
     * Each send method builds a new intent with the shared action and the extra keys that
     * onReceive reads, then broadcasts it through the stored context.
     */
    public void sendOnStart(String appName, int iconResId) {

        Intent intent = new Intent();
        intent.setAction(INTENT_ACTION);
        intent.putExtra("appName", appName);
        intent.putExtra("icon", iconResId);
        intent.putExtra("resultCode", DownloadCallback.DOWNLOAD_START);
        mContext.sendBroadcast(intent);
    }

    /**
     * The progress value is passed through unchanged; onReceive treats it as a percentage of 100.
     */
    public void sendOnUpdateProgress(int progress) {
        Intent intent = new Intent();
        intent.setAction(INTENT_ACTION);
        intent.putExtra("progress", progress);
        intent.putExtra("resultCode", DownloadCallback.UPDATE_PROGRESS);
        mContext.sendBroadcast(intent);
    }

    public void sendOnComplete(String localFilePath) {
        Intent intent = new Intent();
        intent.setAction(INTENT_ACTION);
        intent.putExtra("apkName", localFilePath);
        intent.putExtra("resultCode", DownloadCallback.DOWNLOAD_COMPLETE);
        mContext.sendBroadcast(intent);
    }

    public void sendOnError() {
        Intent intent = new Intent();
        intent.setAction(INTENT_ACTION);
        intent.putExtra("resultCode", DownloadCallback.DOWNLOAD_ERROR);
        mContext.sendBroadcast(intent);
    }
}
