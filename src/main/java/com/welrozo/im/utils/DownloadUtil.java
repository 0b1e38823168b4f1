/*
 * Asks at runtime for external storage write and read access. If both are granted, it queues the
 * given downloadable with the UCSChat download manager; if not, it shows a permission dialog. The
 * optional callback then gets the same grant result.
 */
package com.welrozo.im.utils;

import android.Manifest;
import android.app.Activity;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrozo.im.UCSChat;
import com.welrozo.im.bean.UCSChatDownloadable;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

public class DownloadUtil {
	
	public interface DownloadTaskStartCallback {
		void downloadTaskStatue(boolean isStartSuccess);
	}
	
	public void startDownload(@NonNull Activity activity, UCSChatDownloadable downloadable, DownloadTaskStartCallback callback) {
		RxPermissions rxPermissions = new RxPermissions(activity);
		// RxPermissions emits true only when both requested permissions are granted.
		rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
			@Override
			public void accept(Boolean granted) {

				if (granted) {
					// 已经获取权限
					UCSChat.getUCSChatDownloadManager().putDownloadTask(downloadable);
				} else {
					// 未获取权限
					PermissionUtil.showCommonPermissionDialog(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
				}
				
				// A null callback is allowed; when present it is told after the task was queued or
				// the dialog shown.
				if (callback != null) {
					callback.downloadTaskStatue(granted);
				}
			}
		});
	}
	
		
}
