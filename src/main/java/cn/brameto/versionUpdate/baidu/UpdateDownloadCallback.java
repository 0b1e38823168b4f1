/*
 * Drives the download progress dialog for DownloadService and keeps UpdateAgent's downloading flag
 * in step with the transfer. onStart opens the dialog and counts it in
 * MyCPCheckUpdateCallback.show. onPercent moves the bar and raises the flag on the first progress
 * above zero. onDownloadComplete, onFail and onStop clear the flag and close the dialog; onFail
 * also shows an error message.
 */
package cn.brameto.versionUpdate.baidu;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import cn.calnotra.dialog.custom.TextDialogBuilder;
import cn.brameto.versionUpdate.UpdateAgent;
import cn.brameto.versionUpdate.dialog.AppDownloadProgressDialog;

import com.brameto.autoupdatesdk.R;

public class UpdateDownloadCallback {
    AppDownloadProgressDialog progressDialog;
    Context context;
    /**
     * Locks the progress dialog against back press and outside touch when true.
     */
    public boolean isForceUpdate = false;

    public UpdateDownloadCallback(Context context, boolean isForceUpdate) {
        this.context = context;
        this.isForceUpdate = isForceUpdate;
    }

    /**
     * 下载新版本安装包成功
     *
     * @param path 新版本安装包的路径
     */
    public void onDownloadComplete(String path) {


        try {
            // Cleared before dismissing, so the flag resets even if dismiss throws.
            UpdateAgent.getInstance().setDownload(false);
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始下载，显示进度对话框
     */
    public void onStart() {
        try {
            // Counted so update prompts stay blocked while this dialog is up; the dismiss listener
            // below takes the count back.
            MyCPCheckUpdateCallback.show.addAndGet(1);
            progressDialog = new AppDownloadProgressDialog(context);
            // For a forced update, the dialog cannot be closed by touch or back press.
            progressDialog.isCancelableOnTouchOutside(!isForceUpdate);
            progressDialog.isCancelable(!isForceUpdate);

            progressDialog.show();
            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    MyCPCheckUpdateCallback.show.addAndGet(-1);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 更新百分比
     *
     * @param percent    当前百分比值
     * @param rcvLen     下载长度
     * @param fileSize   文件大小
     */
    public void onPercent(int percent, long rcvLen, long fileSize) {
        if (progressDialog != null) {
            progressDialog.setProgress(percent);
        }

        // The flag turns on only with progress above 0; a 0% report leaves it unchanged.
        if (!UpdateAgent.getInstance().isDownLoading() && percent > 0) {
            UpdateAgent.getInstance().setDownload(true);
        }
    }


    public void onFail(Throwable error, String content) {
        // Flag and progress dialog are cleared before the message dialog is built, so they are
        // reset even if building it throws.
        UpdateAgent.getInstance().setDownload(false);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        try {
            TextDialogBuilder builder = new TextDialogBuilder(context);
            builder.withMessageText("更新包下载失败,请检查网络设置或本机存储空间、权限")
                    .withButton1Text("确定")
                    .setButton1Click(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            builder.dismiss();
                        }
                    })
                    .setSystemBar(R.color.status_bar_gray).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the dialog and clears the flag without any message, unlike onFail.
     */
    public void onStop() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        UpdateAgent.getInstance().setDownload(false);

    }

}
