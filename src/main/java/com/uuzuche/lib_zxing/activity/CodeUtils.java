package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * 生成二维码图片
 */
public class CodeUtils {

	private CodeUtils() {
	}

	/**
	 * 把文字编码为二维码图片; logo不为null时画在中间(边长为图片的1/5)。编码失败时返回null
	 */
	public static Bitmap createImage(String text, int w, int h, Bitmap logo) {
		if (text == null || text.length() == 0 || w <= 0 || h <= 0) {
			return null;
		}
		try {
			Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			// 带logo时用高纠错等级, 被遮住的部分仍能识别
			hints.put(EncodeHintType.ERROR_CORRECTION, logo == null ? ErrorCorrectionLevel.M : ErrorCorrectionLevel.H);
			hints.put(EncodeHintType.MARGIN, 1);
			BitMatrix bitMatrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, w, h, hints);
			int[] pixels = new int[w * h];
			for (int y = 0; y < h; y++) {
				for (int x = 0; x < w; x++) {
					pixels[y * w + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
			if (logo != null) {
				addLogo(bitmap, logo);
			}
			return bitmap;
		} catch (WriterException e) {
			e.printStackTrace();
			return null;
		}
	}

	private static void addLogo(Bitmap src, Bitmap logo) {
		int logoSize = Math.min(src.getWidth(), src.getHeight()) / 5;
		Bitmap scaled = Bitmap.createScaledBitmap(logo, logoSize, logoSize, true);
		Canvas canvas = new Canvas(src);
		canvas.drawBitmap(scaled, (src.getWidth() - logoSize) / 2f, (src.getHeight() - logoSize) / 2f, null);
	}
}
