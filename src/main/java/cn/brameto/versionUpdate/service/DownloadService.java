/*
 * Downloads an APK over HTTP on the IntentService worker thread, saves it to external storage, and
 * reports whole-percent progress through one notification and an optional static callback.
 * onHandleIntent runs the transfer. changeUpdateProgress, downloadComplete and downloadError post
 * their notification and callback work through mHandler, so that work runs on the thread that
 * created the service rather than the worker. sDownloadCallback is static, so every instance
 * shares it, and it is cleared after completion or failure. Once the file is written, installation
 * starts directly, or goes through InstallApkActivity on Android O and later when the app may not
 * yet request package installs.
 */
package cn.brameto.versionUpdate.service;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;

import cn.brameto.versionUpdate.UpdateAgent;
import cn.brameto.versionUpdate.baidu.UpdateDownloadCallback;
import cn.brameto.versionUpdate.activity.InstallApkActivity;

import com.brameto.autoupdatesdk.R;
import com.brameto.base.BaseApplication;
import com.brameto.base.utils.SDAppUtils;
import com.brameto.base.utils.SDIntentUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadService extends IntentService {

    /**
     * Intent extra keys; onHandleIntent reads only URL, and VERSION is not read in this class.
     */
    public static final String VERSION = "version";
    public static final String URL = "url";
    private static final String TAG = DownloadService.class.getSimpleName();
    private static final String DOWNLOAD_NOTIFY_CHANNEL = "ch_004";
    private static final String DOWNLOAD_NOTIFY_CHANNEL_NAME = "download_service";
    /**
     * One id for progress, complete and error notifications, so each new one replaces the previous
     * one in place.
     */
    private static final int NOTIFICATION_ID = R.id.download_apk_notification_id;
    private static final int BUFFER_SIZE = 10 * 1024;
    private NotificationManager mNotifyManager;
    private NotificationCompat.Builder mBuilder;
    private Handler mHandler;
    /**
     * Static so a callback registered before the service starts is seen by the instance that
     * handles the intent; downloadComplete and downloadError reset it to null, but progress
     * updates leave it in place.
     */
    private static UpdateDownloadCallback sDownloadCallback;

    /**
     * 下载进度同时交给该回调(进度对话框), 下载结束后清除
     */
    public static void setDownloadCallback(UpdateDownloadCallback callback) {
        sDownloadCallback = callback;
    }

    public DownloadService() {
        // The name passed to IntentService names its worker thread.
        super("DownloadService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Android O and later require a channel; IMPORTANCE_LOW with vibration off keeps frequent
        // progress updates quiet, and the builder is tied to that channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(DOWNLOAD_NOTIFY_CHANNEL, DOWNLOAD_NOTIFY_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
            channel.enableVibration(false);
            mNotifyManager.createNotificationChannel(channel);
            mBuilder = new NotificationCompat.Builder(this, DOWNLOAD_NOTIFY_CHANNEL).setChannelId(DOWNLOAD_NOTIFY_CHANNEL);
        } else {
            mBuilder = new NotificationCompat.Builder(this);
        }
        // Created in onCreate, which runs on the main thread, so runnables posted from the worker
        // run on the main looper.
        mHandler = new Handler();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        // onStart runs once per start request before the intent is queued, so title and icon come
        // from the application's label and icon before any progress notification is built.
        mBuilder
                .setContentTitle(getString(getApplicationInfo().labelRes))
                .setSmallIcon(getApplicationInfo().icon);
        super.onStart(intent, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        String fileName;
        URL url;
        FileOutputStream fos = null;
        InputStream is = null;
        String downloadUrl = intent.getStringExtra(DownloadService.URL);
        try {
            //1 创建URL对象, 封装下载的路径
            url = new URL(downloadUrl);
            //2 打开联接,获取连接对象 URLConnection-HttpURLConnection
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            //3 设置联接参数
            conn.setRequestMethod("GET");//默认get方式
            conn.setDoOutput(false);
            // Connect and read timeouts are 60 seconds each; a stalled read throws and ends in
            // downloadError.
            conn.setConnectTimeout(60 * 1000);
            conn.setReadTimeout(60 * 1000);
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            // Asking for an uncompressed body keeps the reported content length equal to the bytes
            // actually read, so the percentage can reach 100.
            conn.setRequestProperty("Accept-Encoding", "identity");
            //4 请求
            conn.connect();
            //5 获取请求结果
            long downloadSize = conn.getContentLength();
            long currentSize = 0;

            is = conn.getInputStream();
            // 存放下载文件
            File myDir = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
            File file = new File(myDir.getPath() + "/apkfiles");
            // If the app-named folder neither exists nor can be created, the app-specific external
            // "apkfiles" directory is used instead.
            if (!file.exists() && !file.mkdirs()) {
                file = BaseApplication.mContext.getExternalFilesDir("apkfiles");
            }

            // 创建下载文件
            fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
            final File downloadFile = new File(file, fileName);
            // An existing file with the same name is overwritten.
            fos = new FileOutputStream(downloadFile);
            //循环读取数据
            int last = 0;
            byte[] buffer = new byte[BUFFER_SIZE];
            int len;
            while ((len = is.read(buffer)) != -1) {
                currentSize += len;
                fos.write(buffer, 0, len);
                // currentSize is a long, so multiplying by 100 cannot overflow for large files;
                // for example 5,242,880 of 10,485,760 bytes gives 50.
                int progress = (int) (currentSize * 100 / downloadSize);
                // Posts only when the whole percent changes, which caps notification updates at
                // about 101 however many buffers are read.
                if (progress != last) {
                    changeUpdateProgress(progress);
                }
                last = progress;
            }
            // Only posts the completion update; the install step below runs at once on the worker
            // thread.
            downloadComplete(downloadFile);
            // 判断是否是 8.0 Android 版本及以上版本
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !getPackageManager().canRequestPackageInstalls()) {
                startActivity(new Intent(DownloadService.this,
                        InstallApkActivity.class).putExtra("filePath", downloadFile.getAbsolutePath())
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else {
                SDAppUtils.installApp(this, downloadFile);
            }
        } catch (Exception e) {
            downloadError();
            e.printStackTrace();
        } finally {
            // Each stream is closed in its own try, so a failure closing one does not stop the
            // other from closing.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Updates the notification text and bar, marks UpdateAgent as downloading once progress is
     * above zero, and forwards the percent to the callback with 0 for the two remaining arguments.
     */
    private void changeUpdateProgress(final int progress) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mBuilder.setContentText(getString(R.string.bdp_update_download_progress, progress)).
                        setProgress(100, progress, false);
                Intent intent = new Intent();
                // FLAG_CANCEL_CURRENT replaces the PendingIntent on every update; it wraps an
                // empty Intent.
                PendingIntent contentIntent = PendingIntent.getActivity(DownloadService.this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                mBuilder.setContentIntent(contentIntent);
                mNotifyManager.notify(NOTIFICATION_ID, mBuilder.build());
                // Sets the flag only on the first nonzero percent while it is still false, so
                // later updates make no further call.
                if (!UpdateAgent.getInstance().isDownLoading() && progress > 0) {
                    UpdateAgent.getInstance().setDownload(true);
                }
                if (sDownloadCallback != null) {
                    sDownloadCallback.onPercent(progress, 0, 0);
                }
            }
        });
    }

    private void downloadComplete(final File apk) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Clears the downloading flag, then notifies the callback and drops it, so a later
                // download reaches no listener unless one is registered again.
                UpdateAgent.getInstance().setDownload(false);
                if (sDownloadCallback != null) {
                    sDownloadCallback.onDownloadComplete(apk.getAbsolutePath());
                    sDownloadCallback = null;
                }
                // A progress of (0, 0) removes the bar and leaves only the completion text.
                mBuilder.setContentText(getString(R.string.bdp_update_download_complete))
                        .setProgress(0, 0, false);

                PendingIntent contentIntent;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !getPackageManager().canRequestPackageInstalls()) {
                    contentIntent = PendingIntent.getActivity(DownloadService.this, 0, new Intent(DownloadService.this,
                            InstallApkActivity.class).putExtra("filePath", apk.getAbsolutePath()), PendingIntent.FLAG_UPDATE_CURRENT);
                } else {
                    contentIntent = PendingIntent.getActivity(DownloadService.this, 0, SDIntentUtils.getInstallAppIntent(DownloadService.this, apk), PendingIntent.FLAG_UPDATE_CURRENT);
                }
                mBuilder.setContentIntent(contentIntent);
                // Auto-cancel removes the notification when the user taps it to install.
                mBuilder.setAutoCancel(true);
                mNotifyManager.notify(NOTIFICATION_ID, mBuilder.build());
            }
        });
    }

    /**
     * Mirrors downloadComplete for failures: it resets the flag, calls onFail with null arguments,
     * drops the callback, and posts a dismissible error notification.
     */
    private void downloadError() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                UpdateAgent.getInstance().setDownload(false);
                if (sDownloadCallback != null) {
                    sDownloadCallback.onFail(null, null);
                    sDownloadCallback = null;
                }
                mBuilder.setContentText(getString(R.string.bdp_update_download_error))
                        .setProgress(0, 0, false);
                Intent intent = new Intent();
                PendingIntent contentIntent = PendingIntent.getActivity(DownloadService.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                mBuilder.setContentIntent(contentIntent);
                mBuilder.setAutoCancel(true);
                mNotifyManager.notify(NOTIFICATION_ID, mBuilder.build());
            }
        });
    }
}
