package com.brameto.base.widget.popupwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 可按锚点控件定位的弹窗, 显示时把所在activity的窗口调暗。
 * showAtAnchorView的位置参数: 竖直方向 {@link #VERTICAL_CENTER}..{@link #VERTICAL_ALIGN_BOTTOM},
 * 水平方向 {@link #HORIZONTAL_CENTER}..{@link #HORIZONTAL_ALIGN_RIGHT}。
 */
public class SmartPopupWindow extends PopupWindow {

	public static final int VERTICAL_CENTER = 0;
	public static final int VERTICAL_ABOVE = 1;
	public static final int VERTICAL_BELOW = 2;
	public static final int VERTICAL_ALIGN_TOP = 3;
	public static final int VERTICAL_ALIGN_BOTTOM = 4;

	public static final int HORIZONTAL_CENTER = 0;
	public static final int HORIZONTAL_LEFT = 1;
	public static final int HORIZONTAL_RIGHT = 2;
	public static final int HORIZONTAL_ALIGN_LEFT = 3;
	public static final int HORIZONTAL_ALIGN_RIGHT = 4;

	private final Activity mActivity;
	private float mAlpha = 1f;
	private OnDismissListener mOnDismissListener;

	private SmartPopupWindow(Activity activity, View contentView) {
		super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		mActivity = activity;
		super.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				setWindowAlpha(1f);
				if (mOnDismissListener != null) {
					mOnDismissListener.onDismiss();
				}
			}
		});
	}

	@Override
	public void setOnDismissListener(OnDismissListener onDismissListener) {
		mOnDismissListener = onDismissListener;
	}

	/**
	 * 按锚点显示
	 *
	 * @param verticalPos   竖直位置
	 * @param horizontalPos 水平位置
	 * @param x             水平偏移(px)
	 * @param y             竖直偏移(px)
	 */
	public void showAtAnchorView(View anchor, int verticalPos, int horizontalPos, int x, int y) {
		View contentView = getContentView();
		contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		int width = contentView.getMeasuredWidth();
		int height = contentView.getMeasuredHeight();
		x += calculateX(anchor, horizontalPos, width);
		y += calculateY(anchor, verticalPos, height);
		setWindowAlpha(mAlpha);
		showAsDropDown(anchor, x, y);
	}

	private int calculateY(View anchor, int verticalPos, int height) {
		switch (verticalPos) {
			case VERTICAL_ABOVE:
				return -anchor.getHeight() - height;
			case VERTICAL_ALIGN_TOP:
				return -anchor.getHeight();
			case VERTICAL_ALIGN_BOTTOM:
				return -height;
			case VERTICAL_CENTER:
				return -anchor.getHeight() / 2 - height / 2;
			case VERTICAL_BELOW:
			default:
				return 0;
		}
	}

	private int calculateX(View anchor, int horizontalPos, int width) {
		switch (horizontalPos) {
			case HORIZONTAL_LEFT:
				return -width;
			case HORIZONTAL_RIGHT:
				return anchor.getWidth();
			case HORIZONTAL_ALIGN_RIGHT:
				return anchor.getWidth() - width;
			case HORIZONTAL_CENTER:
				return anchor.getWidth() / 2 - width / 2;
			case HORIZONTAL_ALIGN_LEFT:
			default:
				return 0;
		}
	}

	private void setWindowAlpha(float alpha) {
		if (mActivity == null || mActivity.getWindow() == null) {
			return;
		}
		WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
		params.alpha = alpha;
		mActivity.getWindow().setAttributes(params);
	}

	public static class Builder {

		private final Activity mActivity;
		private final View mContentView;
		private float mAlpha = 1f;
		private boolean mOutsideTouchDismiss;

		private Builder(Activity activity, View contentView) {
			mActivity = activity;
			mContentView = contentView;
		}

		public static Builder build(Activity activity, View contentView) {
			return new Builder(activity, contentView);
		}

		/**
		 * 显示时所在窗口的透明度
		 */
		public Builder setAlpha(float alpha) {
			mAlpha = alpha;
			return this;
		}

		/**
		 * 点击弹窗外部时关闭
		 */
		public Builder setOutsideTouchDismiss(boolean dismiss) {
			mOutsideTouchDismiss = dismiss;
			return this;
		}

		public SmartPopupWindow createPopupWindow() {
			SmartPopupWindow window = new SmartPopupWindow(mActivity, mContentView);
			window.mAlpha = mAlpha;
			window.setOutsideTouchable(mOutsideTouchDismiss);
			window.setFocusable(mOutsideTouchDismiss);
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			return window;
		}
	}
}
