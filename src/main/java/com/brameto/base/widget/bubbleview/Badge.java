package com.brameto.base.widget.bubbleview;

import android.view.View;

/**
 * 角标: 绑定到一个控件上, 显示数字或文字, 可拖拽消除
 */
public interface Badge {

	/**
	 * 数字: 0隐藏, 负数显示为圆点
	 */
	Badge setBadgeNumber(int badgeNum);

	/**
	 * 文字: null隐藏, 空串显示为圆点
	 */
	Badge setBadgeText(String badgeText);

	/**
	 * false时超过99显示为"99+"
	 */
	Badge setExactMode(boolean isExact);

	Badge setShowShadow(boolean showShadow);

	Badge setBadgeBackgroundColor(int color);

	Badge setBadgeTextSize(float size, boolean isDpValue);

	Badge setBadgeGravity(int gravity);

	Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

	/**
	 * 设置后才可拖拽, null取消
	 */
	Badge setOnDragStateChangedListener(OnDragStateChangedListener listener);

	Badge bindTarget(View view);

	void hide(boolean animate);

	interface OnDragStateChangedListener {
		int STATE_START = 1;
		int STATE_DRAGGING = 2;
		int STATE_DRAGGING_OUT_OF_RANGE = 3;
		int STATE_CANCELED = 4;
		int STATE_SUCCEED = 5;

		void onDragStateChanged(int dragState, Badge badge, View targetView);
	}
}
