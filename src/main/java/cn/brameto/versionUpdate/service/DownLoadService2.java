/*
 * A started service that passes each URL it receives to the system download manager and reacts to
 * the manager's broadcasts. onStartCommand reads the URL and title extras and calls download,
 * which picks a destination by MIME type or extension. Images go to the public DCIM folder. APKs
 * go to one fixed file in the app's external downloads folder, after any previous copy is deleted.
 * Everything else goes to that same folder under the URL's last path segment. The receiver
 * registered in onCreate handles completion: for an APK it checks the archive's signatures against
 * the running app before opening the installer, then the service stops itself. A click on the
 * download notification removes the clicked downloads and stops the service.
 */
package cn.brameto.versionUpdate.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.brameto.base.utils.SDTextUtil;

import java.io.File;
import java.util.Arrays;

/**
 * 通过系统下载管理器下载（无进度），下载完成后检查apk是否可安装
 */

public class DownLoadService2 extends Service
{
    /**
     * Intent extra keys that callers use to pass the download URL and notification title to
     * onStartCommand.
     */
    public static final String DOWNLOAD_URL = "download_url";
    public static final String DOWNLOAD_SHOW_TITLE = "download_show_title";
    /**
     * Registered in onCreate and unregistered in onDestroy, so it is active for exactly the
     * service's lifetime.
     */
    private DownLoadCompleteReceiver downLoadCompleteReceiver;
    private DownloadManager downloadManager;

    @Override
    public void onCreate()
    {
        super.onCreate();
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        filter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        downLoadCompleteReceiver = new DownLoadCompleteReceiver();
        registerReceiver(downLoadCompleteReceiver, filter);
    }
    
    /**
     * 清除App更新文件
     */
    private File clearApk() {
      // Every APK download uses one fixed file name, so each new APK download first deletes the
      // previous file. The path is returned whether or not anything was deleted.
      File apkPath = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),"91卡管家.apk");
      if (apkPath.exists()) {
          apkPath.delete();
      }
      return  apkPath ; 
    }

    /**
     * 安装apk
     */
    private void install(Uri uri)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // 加这个属性是因为使用Context的startActivity方法的话，
        // 就需要开启一个新的task
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From API 24 file URIs may not be handed to other apps. The path is therefore wrapped in
        // a content URI from the app's FileProvider, whose authority is the package name plus
        // .fileprovider.
        if (Build.VERSION.SDK_INT >= 24)
        {
            String path = uri.getPath();
            Uri contentUri = FileProvider.getUriForFile(this, getPackageName()+".fileprovider", new File(path));
            // 给目标应用一个临时授权
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // 给目标文件一个临时的可写的权限
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            String type = "application/vnd.android.package-archive";
            intent.setDataAndType(contentUri, type);
        }
        else
        {
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        }
        try
        {
            // The installer opens only if the archive parses and is signed with the same
            // certificates as this app. Otherwise nothing happens and no error is reported.
            if (isApkCanInstall(uri.getPath()))
            {
                startActivity(intent);
            }
        }
        catch (ActivityNotFoundException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 检测文件apk是否可以安装
     */
    private boolean isApkCanInstall(String apkPath)
    {
        try
        {
            PackageManager pm = getPackageManager();
            // getPackageArchiveInfo returns null for a file that cannot be read as a package,
            // which counts as not installable.
            PackageInfo info = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES | PackageManager.GET_SIGNATURES);
            if (info == null || info.signatures == null || info.signatures.length == 0)
            {
                return false;
            }
            PackageInfo current = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the whole signature arrays in order, so any difference in the
            // certificates or their count rejects the file. Any exception along the way also
            // yields false.
            return current.signatures != null && Arrays.equals(info.signatures, current.signatures);
        }
        catch (Exception e)
        {
            return false;
        }
    }

    /**
     * 下载
     */
    public void download(String downLoadUrl,String title, String des) {
        // Any exception while parsing the URL, building the request or enqueuing it is logged and
        // reported only by a broadcast with a fixed action. download itself returns nothing either
        // way.
        try {

            Uri resource = Uri.parse(downLoadUrl);
            DownloadManager.Request request = new DownloadManager.Request(resource);
            // 设置下载标题
            if(!SDTextUtil.isEmpty(title))
                request.setTitle(title);
            // 设置下载描述
            if(!SDTextUtil.isEmpty(des))
                request.setDescription(des);
            // Allows both Wi-Fi and mobile data, but not roaming.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
                    | DownloadManager.Request.NETWORK_MOBILE);
            request.setAllowedOverRoaming(false);
            // 设置状态栏中显示的通知
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            // 根据链接后缀设置文件类型
            String mineType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(downLoadUrl));
            // The MIME type comes from the URL's extension through MimeTypeMap. The completion
            // receiver later reads this type back from the download record to decide between the
            // media scan and installing.
            request.setMimeType(mineType);
            request.setVisibleInDownloadsUi(true);
            request.allowScanningByMediaScanner();
            // The file name is everything after the last slash; for example, a URL ending in
            // /files/app.apk gives app.apk. It is used for the image and other-file destinations,
            // not for APKs.
            String fileName = downLoadUrl.substring(downLoadUrl.lastIndexOf("/") + 1);
            File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),fileName);
            if (mineType.equals("image/jpeg") || mineType.equals("image/png")) {
                // 存放到图片目录下
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DCIM,fileName);
            } else if (downLoadUrl.substring(downLoadUrl.lastIndexOf(".") + 1).toLowerCase().equals("apk")) {
                // The APK test uses the text after the last dot, lowercased, so both .apk and .APK
                // go to the fixed path from clearApk.
                request.setDestinationUri(Uri.fromFile(clearApk()));
            } else {
                // 存放到应用私有文件中 ,手机卸载后会被删除
                request.setDestinationUri(Uri.fromFile(file));
            }
            // The id returned by enqueue is not kept; the receiver reads the id from each
            // completion broadcast instead.
            downloadManager.enqueue(request);
            Toast.makeText(this, "开始下载···", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            sendBroadcast(new Intent("com.credit.download.RECEIVER"));
        }
    }


    @Override
    public IBinder onBind(Intent intent)
    {
        // Not a bound service; it is driven only through start intents.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // A null intent starts no download.
        if (intent != null)
        {
            String downLoadUrl = intent.getStringExtra(DOWNLOAD_URL);
            String title = intent.getStringExtra(DOWNLOAD_SHOW_TITLE);
            // The notification description is a fixed upgrade text, not a value taken from the
            // intent.
            download(downLoadUrl,title,"版本升级");
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        unregisterReceiver(downLoadCompleteReceiver);
    }

    /**
     * 下载完成的广播接收者
     */
    private class DownLoadCompleteReceiver extends BroadcastReceiver
    {

        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action))
            {
                Toast.makeText(context, "下载完成", Toast.LENGTH_SHORT).show();
                // If the id extra is missing it reads as -1, which matches no download record; the
                // cursor then stays empty and only close and stopSelf run.
                long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                Cursor cur = downloadManager.query(query);
                if (cur.moveToFirst())
                {
                    String type = cur.getString(cur.getColumnIndex(DownloadManager.COLUMN_MEDIA_TYPE));
                    String downloadPath = cur.getString(cur.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));

                    // Images are handed to the media scanner so they are indexed as media files.
                    if (type.equals("image/jpeg") || type.equals("image/png"))
                    {
                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(downloadPath)));
                    }

                    if (type.equals("application/vnd.android.package-archive"))
                    {
                        // COLUMN_LOCAL_URI holds a file URI, which install turns back into a path
                        // for its signature check.
                        install(Uri.parse(downloadPath));
                    }
                }
                cur.close();
                // The service stops after the first completion broadcast it handles, whatever the
                // downloaded file's type.
                stopSelf();
            }
            else if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(action))
            {
                long[] ids = intent.getLongArrayExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS);
                // Removing the downloads cancels them and deletes their files before the service
                // stops.
                downloadManager.remove(ids);
                Toast.makeText(context, "下载停止", Toast.LENGTH_SHORT).show();
                stopSelf();
            }
        }
    }
}
