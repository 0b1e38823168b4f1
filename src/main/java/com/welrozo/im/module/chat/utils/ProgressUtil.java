/*
 * Pushes progress values into progress views. The CircularProgressBar overloads show the bar and
 * set the value directly. The ProgressBar overloads scale long totals into int range and store the
 * divisor in the view's tag.
 */
package com.welrozo.im.module.chat.utils;

import android.os.Build;
import android.view.View;
import android.widget.ProgressBar;

import com.welrozo.im.module.video.widget.CircularProgressBar;

public class ProgressUtil {

	public static void updateProgressToViewWithMark(CircularProgressBar progressBar,
			int progress) {
		updateProgressToViewWithMark(progressBar, progress, true);
	}

	public static void updateProgressToViewWithMark(CircularProgressBar progressBar, int progress,
			boolean animate) {
		progressBar.setVisibility(View.VISIBLE);
		progressBar.setProgress(progress);
	}

	public static void calcProgressToViewAndMark(ProgressBar view, long progress, long maxcount) {
		calcProgressToViewAndMark(view, progress, maxcount, true);
	}

	public static void calcProgressToViewAndMark(ProgressBar view, long progress, long maxcount,
			boolean animate) {
		int iMaxSize = reducePrecision(maxcount);
		// 缩放倍数保存在tag中
		int factor = iMaxSize == 0 ? 1 : (int) (maxcount / iMaxSize);
		view.setTag(Integer.valueOf(factor));
		progress = progress / factor;
		view.setMax(iMaxSize);
		// The animated setProgress overload exists only from API 24.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			view.setProgress((int) progress, animate);
		} else {
			view.setProgress((int) progress);
		}
	}

	// 将超出int范围的数值缩小到int范围内
	private static int reducePrecision(long count) {
		if (count <= Integer.MAX_VALUE) {
			return (int) count;
		}
		long calCount = count;
		int offset = 10;
		// The divisor grows as 10, 50, 250 and so on; e.g. 30,000,000,000,000 becomes 240,000,000
		// after three passes.
		while (calCount > Integer.MAX_VALUE) {
			calCount /= offset;
			offset *= 5;
		}
		return (int) calCount;
	}
}
