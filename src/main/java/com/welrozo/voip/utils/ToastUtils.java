/*
 * Shows centered toasts from plain strings or string resource ids, in short or long durations. The
 * display methods build and show the toast on whichever thread calls them. The showToast methods
 * go through runOnMainThread instead, which runs the work inline on the main thread and otherwise
 * posts it to a handler bound to the main looper.
 */
package com.welrozo.voip.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {

	/**
	 * Bound to the main looper once, in the static initializer, so every runnable posted through
	 * it runs on the UI thread whichever thread posted it.
	 */
	private static Handler mHandler;
	static {
		mHandler = new Handler(Looper.getMainLooper());
	}

	public static void display(Context ctx, String msg) {
		ToastUtils.displayInMid(ctx, msg);
	}

	/**
	 * 较长时间
	 * 
	 * @param ctx
	 * @param msg
	 */
	public static void displayTimeLong(Context ctx, String msg) {
		ToastUtils.displayInMidLong(ctx, msg);
	}

	/**
	 * 短暂时间
	 * 
	 * @param ctx
	 * @param msg
	 */
	public static void displayMind(Context ctx, String msg) {
		ToastUtils.displayInMid(ctx, msg);
	}

	/**
	 * 展示较长时间
	 * 
	 * @param ctx
	 * @param msg
	 */
	public static void displayTimeLong(Context ctx, int msg) {
		ToastUtils.displayInMidLong(ctx, msg);
	}

	public static void display(Context ctx, int msg) {
		if (ctx != null)
			ToastUtils.displayInMid(ctx, msg);
	}

	public static void displayInMid(Context ctx, int msg) {
		if (ctx != null) {
			String str = ctx.getResources().getString(msg);
			Toast toast = Toast.makeText(ctx, str, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}

	public static void displayInMid(Context ctx, String msg) {
		// A null or empty message, or a null context, shows nothing, so callers need no checks of
		// their own.
		if (!TextUtils.isEmpty(msg) && ctx != null) {
			Toast toast = Toast.makeText(ctx, msg, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}

	public static void displayInMidLong(Context ctx, String msg) {
		if (!TextUtils.isEmpty(msg) && ctx != null) {
			Toast toast = Toast.makeText(ctx, msg, Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}

	public static void displayInMidLong(Context ctx, int msg) {
		if (ctx != null) {
			String str = ctx.getResources().getString(msg);
			displayInMidLong(ctx, str);
		}
	}

	public static boolean isMainThread() {
		// True only when the calling thread's looper is the main looper; a worker thread with no
		// looper gets null from myLooper and so yields false.
		return Looper.getMainLooper() == Looper.myLooper();
	}

	public static void runOnMainThread(Runnable runnable) {
		if (isMainThread()) {
			runnable.run();
		} else {
			mHandler.post(runnable);
		}
	}

	public static void showToast(Context paramContext, int paramInt) {
		if (paramContext == null)
			return;
		showToast(paramContext, paramContext.getString(paramInt));
	}

	public static void showToast(Context paramContext, String paramString) {
		showToast(paramContext, paramString, Toast.LENGTH_SHORT);
	}

	/**
	 * Gravity defaults to centered, matching the display methods.
	 */
	public static void showToast(final Context context, final String paramString, final int duration) {
		showToast(context, paramString, Gravity.CENTER, duration);
	}

	public static void showToast(final Context context, final String msg, final int gravity, final int duration) {
		runOnMainThread(new Runnable() {
			@Override
			public void run() {
				// The context is checked inside the posted runnable, so a null context is dropped
				// after the hop to the main thread rather than before it.
				if (context == null)
					return;
				Toast toast = Toast.makeText(context, msg, duration);
				toast.setGravity(gravity, 0, 0);
				toast.show();
			}
		});
	}
}
