package com.brameto.base.utils;

import android.content.Context;

import java.io.File;

/**
 * 应用信息及安装
 */
public class SDAppUtils {

	private SDAppUtils() {
	}

	/**
	 * 当前应用的版本名, 取不到时返回空串
	 */
	public static String getAppVersionName(Context context) {
		return PackUtils.getVersionName(context);
	}

	/**
	 * 交给系统安装器安装apk; 文件不存在时不处理
	 */
	public static void installApp(Context context, File file) {
		if (file == null || !file.isFile()) {
			return;
		}
		context.startActivity(SDIntentUtils.getInstallAppIntent(context, file));
	}
}
