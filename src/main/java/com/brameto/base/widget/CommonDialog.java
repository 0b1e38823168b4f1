/*
 * Keeps at most one Dialog per instance and builds it from layout resources: a progress dialog,
 * one- and two-button tip dialogs, or any view shown centered or at the bottom. Each show path
 * ends in showMiddleDialog or showBottomDialog. These dismiss the previous dialog, create a new
 * one with the common_dialog style, set the content and window layout, and show it. The
 * string-resource overloads only resolve ids and delegate to the String versions. Button clicks
 * only run the given listeners; closing the dialog is left to the caller through dismissDialog.
 */
package com.brameto.base.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.brameto.base.R;

public class CommonDialog {

	/**
	 * The one current dialog; each show call replaces it and dismissDialog sets it back to null.
	 */
	private Dialog dialog = null;

	public void showProgressDialog(Context context, @StringRes int resId) {
		showProgressDialog(context, context.getResources().getString(resId));
	}

	/**
	 * @param context
	 * @param tips
	 */
	public void showProgressDialog(Context context, String tips) {
		dismissDialog();
		View contentView = ((LayoutInflater) context.getSystemService
				(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_progress, null);
		// The progress layout must contain mTvDialogProgressTips, whose text is replaced by tips.
		TextView mTextView = contentView.findViewById(R.id.mTvDialogProgressTips);
		mTextView.setText(tips);

		showMiddleDialog(context, contentView);
	}

	/**
	 * 单个按钮
	 *
	 * @param context
	 * @param titleId
	 * @param contentStr
	 * @param buttonTextId
	 * @param mOnClickListener
	 */
	public void showTipsDialog(Context context, @StringRes int titleId, String contentStr, @StringRes int buttonTextId,
							   View.OnClickListener
									   mOnClickListener) {
		// Resolves the title and button ids and delegates to the five-argument String version,
		// which uses the one-button layout.
		showTipsDialog(context, context.getResources().getString(titleId), contentStr, context.getResources().getString
				(buttonTextId), mOnClickListener);
	}

	/**
	 * 单个按钮
	 *
	 * @param context
	 * @param titleId
	 * @param contentId
	 * @param buttonTextId
	 * @param mOnClickListener
	 */
	public void showTipsDialog(Context context, @StringRes int titleId, @StringRes int contentId, @StringRes int
			buttonTextId, View.OnClickListener mOnClickListener) {
		showTipsDialog(context, context.getResources().getString(titleId), context.getResources().getString(contentId)
				, context.getResources().getString(buttonTextId), mOnClickListener);
	}

	/**
	 * 二个按钮
	 *
	 * @param context
	 * @param titleId
	 * @param contentId
	 * @param leftBtnTextId
	 * @param rightBtnTextId
	 * @param mOnClickListener
	 */
	public void showTipsDialog(Context context, @StringRes int titleId, @StringRes int contentId, @StringRes int
			leftBtnTextId, @StringRes int rightBtnTextId, View.OnClickListener mOnClickListener) {
		// Resolves all four ids and delegates to the two-button String version, where one listener
		// serves both buttons.
		showTipsDialog(context, context.getResources().getString(titleId), context.getResources().getString(contentId)
				, context.getResources().getString(leftBtnTextId), context.getResources().getString(rightBtnTextId),
				mOnClickListener);
	}

	/**
	 * 单个按钮
	 *
	 * @param context
	 * @param title
	 * @param content
	 * @param leftBtnText
	 * @param mClickListener
	 */
	public void showTipsDialog(Context context, String title, String content, String leftBtnText, View.OnClickListener
			mClickListener) {
		// An empty title, content or button text leaves the dialog_tips_one layout's own text in
		// place; unlike the two-button version, empty content is not hidden here.
		View contentView = ((LayoutInflater) context.getSystemService
				(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_tips_one, null);
		// 标题
		if (!TextUtils.isEmpty(title)) {
			TextView mTvTitle = contentView.findViewById(R.id.mTvDialogTipsTitle);
			mTvTitle.setText(title);
		}
		// 提示消息（可选）
		if (!TextUtils.isEmpty(content)) {
			TextView mTvContent = contentView.findViewById(R.id.mTvDialogTipsContent);
			mTvContent.setText(content);
		}
		Button mBtnLeft = contentView.findViewById(R.id.mBtnDialogTips);
		if (!TextUtils.isEmpty(leftBtnText)) {
			mBtnLeft.setText(leftBtnText);
		}
		mBtnLeft.setOnClickListener(mClickListener);

		showMiddleDialog(context, contentView);
	}

	/**
	 * 单个按钮
	 *
	 * @param context
	 * @param title
	 * @param btnText
	 * @param mOnClickListener
	 */
	public void showTipsDialog(Context context, String title, String btnText, View.OnClickListener mOnClickListener) {
		View contentView = ((LayoutInflater) context.getSystemService
				(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_tips_one, null);
		TextView mTvContent = contentView.findViewById(R.id.mTvDialogTipsContent);
		// This variant has no message, so the content view is always hidden and only the title and
		// button remain.
		mTvContent.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(title)) {
			// 标题
			TextView mTvTitle = contentView.findViewById(R.id.mTvDialogTipsTitle);
			mTvTitle.setText(title);
		}
		Button mBtnLeft = contentView.findViewById(R.id.mBtnDialogTips);
		if (!TextUtils.isEmpty(btnText)) {
			mBtnLeft.setText(btnText);
		}
		mBtnLeft.setOnClickListener(mOnClickListener);

		showMiddleDialog(context, contentView);
	}


	/**
	 * 二个按钮
	 *
	 * @param context
	 * @param titleId
	 * @param contentStr
	 * @param leftBtnTextId
	 * @param rightBtnTextId
	 * @param mOnClickListener
	 */
	public void showTipsDialog(Context context, int titleId, String contentStr, int leftBtnTextId, int
			rightBtnTextId, View.OnClickListener mOnClickListener) {
		// Resolves the title and button ids like the resource-only two-button overload, but the
		// message is passed through as a String.
		showTipsDialog(context, context.getResources().getString(titleId), contentStr, context.getResources().getString
				(leftBtnTextId), context.getResources().getString(rightBtnTextId), mOnClickListener);
	}

	/**
	 * 二个按钮
	 *
	 * @param context
	 * @param title
	 * @param content
	 * @param leftBtnText
	 * @param rightBtnText
	 * @param mOnClickListener
	 */
	public void showTipsDialog(Context context, String title, String content, String leftBtnText, String rightBtnText,
							   View.OnClickListener mOnClickListener) {
		View contentView = ((LayoutInflater) context.getSystemService
				(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_tips_two, null);
		if (!TextUtils.isEmpty(title)) {
			// 标题
			TextView mTvTitle = contentView.findViewById(R.id.mTvDialogTipsTitle);
			mTvTitle.setText(title);
		}
		if (!TextUtils.isEmpty(content)) {
			// 提示消息（可选）
			TextView mTvContent = contentView.findViewById(R.id.mTvDialogTipsContent);
			mTvContent.setText(content);
		} else {
			// Empty content hides the message view, so no blank or layout-default text remains
			// between title and buttons.
			contentView.findViewById(R.id.mTvDialogTipsContent).setVisibility(View.GONE);
		}
		Button mBtnLeft = contentView.findViewById(R.id.mBtnDialogTipsLeft);
		if (!TextUtils.isEmpty(leftBtnText)) {
			mBtnLeft.setText(leftBtnText);
		}
		mBtnLeft.setOnClickListener(mOnClickListener);
		Button mBtnRight = contentView.findViewById(R.id.mBtnDialogTipsRight);
		if (!TextUtils.isEmpty(rightBtnText)) {
			mBtnRight.setText(rightBtnText);
		}
		// Both buttons share one listener, so it must tell them apart by the clicked view's id
		// (mBtnDialogTipsLeft or mBtnDialogTipsRight).
		mBtnRight.setOnClickListener(mOnClickListener);

		showMiddleDialog(context, contentView);
	}

	/**
	 * 二个按钮
	 *
	 * @param context
	 * @param title
	 * @param leftBtnText
	 * @param rightBtnText
	 * @param mLeftClickListener
	 * @param mRightClickListener
	 */
	public void showTipsDialog(Context context, String title, String leftBtnText, String rightBtnText, View
			.OnClickListener mLeftClickListener, final View.OnClickListener mRightClickListener) {
		View contentView = ((LayoutInflater) context.getSystemService
				(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_tips_two, null);
		if (!TextUtils.isEmpty(title)) {
			// 标题
			TextView mTvTitle = contentView.findViewById(R.id.mTvDialogTipsTitle);
			mTvTitle.setText(title);
		}
		TextView mTvContent = contentView.findViewById(R.id.mTvDialogTipsContent);
		// No message in this variant, so the content view is always hidden; each button gets its
		// own listener.
		mTvContent.setVisibility(View.GONE);

		Button mBtnLeft = contentView.findViewById(R.id.mBtnDialogTipsLeft);
		if (!TextUtils.isEmpty(leftBtnText)) {
			mBtnLeft.setText(leftBtnText);
		}
		mBtnLeft.setOnClickListener(mLeftClickListener);
		Button mBtnRight = contentView.findViewById(R.id.mBtnDialogTipsRight);
		if (!TextUtils.isEmpty(rightBtnText)) {
			mBtnRight.setText(rightBtnText);
		}
		mBtnRight.setOnClickListener(mRightClickListener);

		showMiddleDialog(context, contentView);
	}

	/**
	 * 居中对话框
	 *
	 * @param context     上下文
	 * @param contentView 内容
	 */
	public void showMiddleDialog(Context context, View contentView) {
		// Replaces any dialog already open, so repeated show calls never stack windows.
		dismissDialog();

		createDialog(context, R.style.common_dialog);
		setContentView(contentView);
		// Touches outside the window do not close a centered dialog; the back key is not disabled
		// here.
		setCanceledOnTouchOutside(false);

		WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
		dialog.getWindow().setGravity(Gravity.CENTER);

		// 获取屏幕宽度
		DisplayMetrics metrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// The context must be an Activity, because the cast above reads the screen size from its
		// window manager. The width is capped at 100 px under the screen width: on a 1080 px
		// screen, a width of 1200 becomes 980. MATCH_PARENT (-1) and WRAP_CONTENT (-2) are
		// negative, never exceed the cap and stay unchanged.
		int bitmapW = (metrics.widthPixels - 100);
		if (wl.width > bitmapW) {
			wl.width = bitmapW;
		}

		// Writing the attributes back applies the capped width to the window.
		dialog.getWindow().setAttributes(wl);
		showDialog();
	}

	/**
	 * 底部显示对话框
	 *
	 * @param context
	 * @param view
	 */
	public void showBottomDialog(Context context, View view) {
		dismissDialog();
		createDialog(context, R.style.common_dialog);

		setContentView(view);
		setCanceledOnTouchOutside(true);// 周边可点击
		WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		// Uses the common_dialog_animation window animations for show and hide.
		window.setWindowAnimations(R.style.common_dialog_animation);
		// 获取屏幕宽度
		DisplayMetrics metrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Stretches the window to the full screen width in pixels; as with the centered dialog,
		// the context must be an Activity.
		wl.width = metrics.widthPixels;
		dialog.getWindow().setAttributes(wl);

		showDialog();
	}

	/**
	 * @param context
	 * @param style
	 */
	public void createDialog(Context context, int style) {
		// Closes any current dialog first, so the field is never overwritten while a dialog is
		// still on screen.
		dismissDialog();
		dialog = new Dialog(context, style);
	}

	public void setContentView(View view) {
		// setContentView and setCanceledOnTouchOutside do nothing until createDialog has run.
		if (dialog != null) {
			dialog.setContentView(view);
		}
	}

	public void setCanceledOnTouchOutside(boolean isCanceledOnTouchOutside) {
		if (dialog != null) {
			dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
		}
	}

	public void showDialog() {
		// The isShowing check makes a repeated call a no-op.
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
	}

	public void dismissDialog() {
		if (dialog != null) {
			// Calls both dismiss and cancel, then clears the field so later calls see no dialog.
			dialog.dismiss();
			dialog.cancel();
			dialog = null;
		}
	}

	/**
	 * Returns false when no dialog exists, for example after dismissDialog.
	 */
	public boolean isShowing() {
		if (dialog != null) {
			return dialog.isShowing();
		}
		return false;
	}
}
