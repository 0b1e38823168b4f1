package com.brameto.base.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toast工具: 任意线程可调用, 在主线程显示
 */
public class SDToastUtils {

	private static final Handler sHandler = new Handler(Looper.getMainLooper());

	private SDToastUtils() {
	}

	public static void showShortToast(CharSequence text) {
		show(text, Toast.LENGTH_SHORT, false);
	}

	public static void showShortToast(int resId) {
		show(SDUtils.getContext().getText(resId), Toast.LENGTH_SHORT, false);
	}

	/**
	 * 格式化后显示
	 */
	public static void showShortToast(String format, Object... args) {
		show(String.format(format, args), Toast.LENGTH_SHORT, false);
	}

	public static void showLongToast(CharSequence text) {
		show(text, Toast.LENGTH_LONG, false);
	}

	public static void showLongToast(int resId) {
		show(SDUtils.getContext().getText(resId), Toast.LENGTH_LONG, false);
	}

	public static void showShortToastInCenter(int resId) {
		show(SDUtils.getContext().getText(resId), Toast.LENGTH_SHORT, true);
	}

	private static void show(final CharSequence text, final int duration, final boolean center) {
		if (SDTextUtil.isEmpty(text)) {
			return;
		}
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				Toast toast = Toast.makeText(SDUtils.getContext(), text, duration);
				if (center) {
					toast.setGravity(Gravity.CENTER, 0, 0);
				}
				toast.show();
			}
		};
		if (Looper.myLooper() == Looper.getMainLooper()) {
			runnable.run();
		} else {
			sHandler.post(runnable);
		}
	}
}
