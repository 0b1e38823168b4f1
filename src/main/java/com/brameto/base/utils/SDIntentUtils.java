package com.brameto.base.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 常用Intent
 */
public class SDIntentUtils {

	private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

	private SDIntentUtils() {
	}

	/**
	 * 安装apk的Intent; 7.0及以上通过应用的FileProvider(包名 + ".fileprovider")共享文件
	 */
	public static Intent getInstallAppIntent(Context context, File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		Uri uri;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		} else {
			uri = Uri.fromFile(file);
		}
		intent.setDataAndType(uri, APK_MIME_TYPE);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}
}
