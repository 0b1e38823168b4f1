package com.brameto.base.glide.textloader;

import android.graphics.Bitmap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 图片格式转换
 */
public class FormatTools {

	private static final FormatTools INSTANCE = new FormatTools();

	private FormatTools() {
	}

	public static FormatTools getInstance() {
		return INSTANCE;
	}

	/**
	 * 图片压缩为PNG后的输入流, 与原图不再关联; 图片为null时返回null
	 */
	public InputStream Bitmap2InputStream(Bitmap bm) {
		if (bm == null) {
			return null;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return new ByteArrayInputStream(baos.toByteArray());
	}
}
