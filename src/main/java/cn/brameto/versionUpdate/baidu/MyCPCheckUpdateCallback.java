/*
 * Decides whether to show the new-version dialog for an AppVersion, and builds it. A call that is
 * neither forced nor manual is skipped within 24 hours of the user pressing Later; the time is
 * stored through Utils under a version string. The static counter show, shared with
 * UpdateDownloadCallback, counts open update and progress dialogs so only one prompt appears at a
 * time. Forced updates show a single download button that locks the dialog once pressed. Normal
 * updates offer Later and Download. Download goes through UpdateAgent.startDownload unless a
 * download is already flagged as running.
 */
package cn.brameto.versionUpdate.baidu;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.brameto.versionUpdate.UpdateAgent;
import cn.brameto.versionUpdate.dialog.VersionUpdateDialog;
import cn.brameto.versionUpdate.listener.UpdateListener;
import cn.brameto.versionUpdate.module.AppVersion;

import com.white.progressview.Utils;

import java.util.concurrent.atomic.AtomicInteger;

public class MyCPCheckUpdateCallback {
    private static final String TAG = MyCPCheckUpdateCallback.class.getName();
    public UpdateListener updateListener;
    private VersionUpdateDialog dialog;
    private boolean isForceUpdate;
    private String changeLog;
    /**
     * Number of update-related dialogs on screen. It rises when one is shown and falls in its
     * dismiss listener; 0 means a new prompt may appear.
     */
    public static AtomicInteger show = new AtomicInteger(0);
    public Context context;
    /**
     * Time the last dialog was shown; only the log line reads it.
     */
    private static long preTiem;
    /**
     * True when the user asked for the check. Manual calls skip the 24-hour snooze and get a toast
     * if a download is already running.
     */
    boolean manual;

    public MyCPCheckUpdateCallback(UpdateListener updateListener, Context context, boolean isForceUpdate, boolean manual) {
        this.updateListener = updateListener;
        this.context = context;
        this.isForceUpdate = isForceUpdate;
        this.manual = manual;
    }

    public MyCPCheckUpdateCallback(UpdateListener updateListener, Context context, boolean isForceUpdate, String changeLog, boolean manual) {
        this.updateListener = updateListener;
        this.context = context;
        this.isForceUpdate = isForceUpdate;
        this.changeLog = changeLog;
        this.manual = manual;
    }

    public MyCPCheckUpdateCallback(UpdateListener updateListener, Context context) {
        this.updateListener = updateListener;
        this.context = context;
    }

    /**
     * Snooze key for this dialog: UpdateAgent.newVersion, or the latest version when that is
     * empty. Later writes its timestamp under this key.
     */
    String version;


    /**
     * Holds both the instance lock and the class lock, so calls on different callback instances
     * are serialized as well.
     */
    public synchronized void onCheckUpdateCallback(final AppVersion appVersion) {
        try {
            synchronized (MyCPCheckUpdateCallback.class) {
                if (!isForceUpdate) {
                    if (!manual) {
                        // Time since Later was pressed for newVersion, with 0 passed as the
                        // default. For example, pressing Later 10 hours ago gives 36,000,000 ms,
                        // below 86,400,000, so the call returns.
                        long interval = System.currentTimeMillis() - Utils.getInterval(context, UpdateAgent.newVersion, 0l);
                        if (interval < 24 * 60 * 60 * 1000l) {
                            return;
                        }
                    }

                }
                // A null appVersion throws here; the outer catch swallows it and the listener is
                // not told.
                if (appVersion.isHasUpdate()) {
                    Log.e("11", "有新的版本更新" + show.get() + "," + (System.currentTimeMillis() - preTiem > 5 * 60 * 1000l));
                    // When another update or progress dialog is open, the listener still hears of
                    // the update, but no dialog is built.
                    if (show.get() == 0) {
                        try {
                            if (updateListener != null) {
                                updateListener.hasUpdate();
                            }

                            // A manual, non-forced check during a running download only shows a
                            // toast, after the listener was already told. new Handler() binds to
                            // the calling thread's Looper, so this needs a thread that has one.
                            if (UpdateAgent.getInstance().isDownLoading() && !isForceUpdate && manual) {
                                new Handler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(context, "后台已在下载更新，请稍后", Toast.LENGTH_SHORT).show();
                                    }
                                });
                                return;
                            }
                            // Raised before building. The dismiss listener takes it back, and the
                            // catch resets it to 0 if building or showing fails.
                            show.addAndGet(1);
                            preTiem = System.currentTimeMillis();
                            dialog = new VersionUpdateDialog(context);
                            String latestVersion = appVersion.getLatestVersion();
                            dialog.setVersion(latestVersion);
                            // A changeLog passed in by the caller takes priority over the
                            // AppVersion's HTML update content.
                            if (!TextUtils.isEmpty(changeLog)) {
                                dialog.setDesc(changeLog);
                            } else {
                                dialog.setDesc(Html.fromHtml(appVersion.getUpdateContent()));
                            }
                            version = UpdateAgent.newVersion;
                            if (TextUtils.isEmpty(version)) {
                                version = appVersion.getLatestVersion();
                            }
                            if (isForceUpdate) {
                                dialog.setTitle("强制更新");
                                dialog.setFoceText("本次升级涉及重要更新，需在升级后使用");
                                dialog.setButText2("下载更新", new View.OnClickListener() {

                                    @Override
                                    public void onClick(View view) {
                                        // After the first press, the forced dialog is locked and
                                        // its button relabeled with no listener; it stays open
                                        // during the download.
                                        dialog.setCanceledOnTouchOutside(false);
                                        dialog.setCancelable(false);
                                        dialog.setButText2("正在后台下载中...", null);
                                        // The running flag is set by
                                        // UpdateDownloadCallback.onPercent, not by startDownload.
                                        if (UpdateAgent.getInstance().isDownLoading()) {
                                            new Handler().post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Toast.makeText(context, "后台已在下载更新，请稍后", Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                        } else {
                                            UpdateAgent.getInstance().startDownload(context, appVersion);
                                        }

                                    }
                                });
                            } else {
                                // Second snooze check, keyed by version rather than newVersion.
                                // The two differ when newVersion is empty: the first check reads
                                // key "", this one reads the latest version. show is reset because
                                // nothing was shown.
                                if (!manual) {
                                    long interval = System.currentTimeMillis() - Utils.getInterval(context, version, 0l);
                                    if (interval < 24 * 60 * 60 * 1000l) {
                                        show.set(0);
                                        return;
                                    }
                                }

                                // Back press and outside touch are disabled, so the user must
                                // choose Later or Download.
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.setCancelable(false);
                                dialog.setTitle("新版本更新");
                                dialog.setButText1("稍后", new View.OnClickListener() {

                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                        // Saves the current time under version, which starts the
                                        // 24-hour snooze that non-manual checks read.
                                        Utils.setInterval(context, version, System.currentTimeMillis());
                                    }
                                });
                                dialog.setButText2("下载更新", new View.OnClickListener() {

                                    @Override
                                    public void onClick(View view) {
                                        // The prompt closes before startDownload opens the
                                        // progress dialog, which counts itself in show.
                                        dialog.dismiss();
                                        if (UpdateAgent.getInstance().isDownLoading()) {
                                            new Handler().post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Toast.makeText(context, "后台已在下载更新，请稍后", Toast.LENGTH_SHORT).show();
                                                }
                                            });

                                        } else {
                                            UpdateAgent.getInstance().startDownload(context, appVersion);
                                        }

                                    }
                                });
                            }

                            // Set for both branches; each dismissal takes one off show.
                            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    show.addAndGet(-1);
                                }
                            });
                            // Puts the dialog on screen. If this throws, the catch resets show so
                            // later prompts are not blocked.
                            dialog.superShow();
                        } catch (Exception e) {
                            e.printStackTrace();
                            show.set(0);
                        }
                    } else {
                        if (updateListener != null) {
                            updateListener.hasUpdate();
                        }
                        Log.e("11", "对话框已经弹出来了");
                    }
                } else {
                    // No update: only the listener is notified.
                    if (updateListener != null) {
                        updateListener.noHasUpdate();
                    }
                    Log.i(TAG, "\n no update.");
                }

            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
