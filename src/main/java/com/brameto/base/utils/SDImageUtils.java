package com.brameto.base.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片读取、截图与相册刷新
 */
public class SDImageUtils {

	private SDImageUtils() {
	}

	/**
	 * 从Uri读出图片
	 */
	public static Bitmap getBitmapFormUri(Context context, Uri uri) throws IOException {
		InputStream input = context.getContentResolver().openInputStream(uri);
		if (input == null) {
			return null;
		}
		try {
			return BitmapFactory.decodeStream(input);
		} finally {
			input.close();
		}
	}

	/**
	 * 把控件当前显示的内容画成图片
	 */
	public static Bitmap getBitmapFromRootView(View view) {
		if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
			return null;
		}
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		view.draw(canvas);
		return bitmap;
	}

	/**
	 * 通知相册刷新指定文件
	 */
	public static void notifyDCIM(Context context, String path) {
		if (SDTextUtil.isEmpty(path)) {
			return;
		}
		context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
	}
}
