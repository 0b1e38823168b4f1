package com.welrozo.easyanimations;

/**
 * 动画结束的回调
 */
public interface AnimationListener {

	void onAnimationEnd(Animation animation);
}
