/*
 * Shows a short text in a popup beside an anchor view, fades it in, and closes it on an outside
 * touch or the menu key. The class is itself a PopupWindow, but it builds a second PopupWindow in
 * the constructor. Only that inner window is configured by preShow and displayed by show, and both
 * windows are given the same root view. Dismissing the inner window resets the activity's window
 * alpha to 1.0, undoing any dimming a caller applied with backgroundAlpha.
 */
package com.welrozo.im.module.myself.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.brameto.activity.R;

public class CommonGuidePopup3 extends PopupWindow {
	protected final View anchor;
	protected final PopupWindow window;
	private TextView mTvContent;
	private Activity mAct;
	private String mContent;
	protected View root;
	protected Drawable background = null;
	protected final WindowManager windowManager;
	protected final Context context;
	protected final LayoutInflater inflater;
	
	public CommonGuidePopup3(Activity act, View anchor, String content) {
		super(anchor);
		this.anchor = anchor;
		this.mAct = act;
		this.mContent = content;
		this.window = new PopupWindow(anchor.getContext());

		// Outside touches reach this interceptor because preShow turns on outside-touchable;
		// consuming them and dismissing closes the popup on a tap elsewhere.
		window.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					window.dismiss();
					return true;
				}

				return false;
			}
		});

		window.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				backgroundAlpha(1.0f);
			}
		});

		windowManager = (WindowManager) this.anchor.getContext().getSystemService(Context.WINDOW_SERVICE);
		context = anchor.getContext();
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Runs last because it needs the inflater assigned just above.
		initView();
	}

	protected void initView() {
		root = inflater.inflate(R.layout.myfragment_bignumber_item,null);
		mTvContent =(TextView)root.findViewById(R.id.big_number_tv);
		mTvContent.setText(mContent);

		// Focus in touch mode lets the root receive the menu key event handled below.
		root.setFocusableInTouchMode(true);
		root.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_MENU && window.isShowing()) {
					window.dismiss();
					return true;
				}
				return false;
			}
		});
		
		setContentView(root);
	}

	/**
	 * Sets the alpha of the whole activity window, where 1.0 is fully opaque and smaller values
	 * dim it.
	 */
	public void backgroundAlpha(float bgAlpha){
		WindowManager.LayoutParams lp = mAct.getWindow().getAttributes();
		lp.alpha = bgAlpha;
		mAct.getWindow().setAttributes(lp);
	}
	
	public void show(int y) {
		show(0, y);
	}

	public void show(int x, int y) {
		preShow();
		int[] location = new int[2];
		anchor.getLocationOnScreen(location);

		root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		// Offsets are relative to the anchor's bottom-left corner: with an anchor 200 px wide, x
		// of 10 and y of 50, the popup is shifted 210 px left and 50 px up.
		window.showAsDropDown(anchor,-anchor.getWidth()-x,-y);

		AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
		alphaAnimation.setDuration(100);
		root.startAnimation(alphaAnimation);
	}

	protected void preShow() {
		if (background == null) {
			window.setBackgroundDrawable(new BitmapDrawable());
		} else {
			window.setBackgroundDrawable(background);
		}

		window.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		window.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		window.setTouchable(true);
		window.setFocusable(true);
		window.setOutsideTouchable(true);
		window.setContentView(root);
	}
	
}
