package com.uuzuche.lib_zxing.activity;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 二维码模块的初始化: 记录屏幕尺寸, 供扫码界面计算取景框
 */
public class ZXingLibrary {

	public static int screenWidthPx;
	public static int screenHeightPx;
	public static float density;

	private ZXingLibrary() {
	}

	public static void initDisplayOpinion(Context context) {
		if (context == null) {
			return;
		}
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		density = dm.density;
		screenWidthPx = dm.widthPixels;
		screenHeightPx = dm.heightPixels;
	}
}
