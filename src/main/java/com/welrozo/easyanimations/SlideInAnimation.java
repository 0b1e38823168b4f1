package com.welrozo.easyanimations;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * 滑入: 控件从屏幕外按方向滑到原来的位置
 */
public class SlideInAnimation extends Animation implements Combinable {

	TimeInterpolator interpolator;//插值器
	long duration;//动画时长
	AnimationListener listener;//动画监听器

	int direction;//滑动方向：1 左，2 右，3 上，4 下

	public SlideInAnimation(View view) {
		this.view = view;
		interpolator = new AccelerateDecelerateInterpolator();
		duration = 500;
		listener = null;
		direction = DIRECTION_LEFT;
	}

	/**
	 * 开启动画
	 */
	@Override
	public void animate() {
		getAnimatorSet().start();
	}

	/**
	 * 获取动画集合
	 */
	@Override
	public AnimatorSet getAnimatorSet() {
		ViewGroup parent = (ViewGroup) view.getParent();
		ViewGroup rootView = (ViewGroup) view.getRootView();
		// 关闭各级父控件的裁剪, 控件在父控件外也能画出来
		while (parent != null && !parent.equals(rootView)) {
			parent.setClipChildren(false);
			parent = parent.getParent() instanceof ViewGroup ? (ViewGroup) parent.getParent() : null;
		}
		rootView.setClipChildren(false);

		int[] location = new int[2];
		view.getLocationOnScreen(location);
		ObjectAnimator slideAnim;
		switch (direction) {
			case DIRECTION_LEFT:
				slideAnim = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, -location[0] - view.getWidth(), view.getTranslationX());
				break;
			case DIRECTION_RIGHT:
				slideAnim = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, rootView.getRight() - location[0], view.getTranslationX());
				break;
			case DIRECTION_UP:
				slideAnim = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, -location[1] - view.getHeight(), view.getTranslationY());
				break;
			case DIRECTION_DOWN:
			default:
				slideAnim = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, rootView.getBottom() - location[1], view.getTranslationY());
				break;
		}
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.play(slideAnim);
		animatorSet.setInterpolator(interpolator);
		animatorSet.setDuration(duration);
		animatorSet.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				view.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				notifyEnd();
			}
		});
		return animatorSet;
	}

	/**
	 * 获取方向
	 */
	public int getDirection() {
		return direction;
	}

	/**
	 * 设置方向
	 */
	public SlideInAnimation setDirection(int direction) {
		this.direction = direction;
		return this;
	}

	/**
	 * 获取插值器
	 */
	public TimeInterpolator getInterpolator() {
		return interpolator;
	}

	/**
	 * 设置插值器
	 */
	@Override
	public SlideInAnimation setInterpolator(TimeInterpolator interpolator) {
		this.interpolator = interpolator;
		return this;
	}

	/**
	 * 获取动画时长
	 */
	@Override
	public long getDuration() {
		return duration;
	}

	/**
	 * 设置动画时长
	 */
	@Override
	public SlideInAnimation setDuration(long duration) {
		this.duration = duration;
		return this;
	}

	/**
	 * 获取动画监听器
	 */
	public AnimationListener getListener() {
		return listener;
	}

	/**
	 * 设置动画监听器
	 */
	@Override
	public SlideInAnimation setListener(AnimationListener listener) {
		this.listener = listener;
		return this;
	}

	private void notifyEnd() {
		if (getListener() != null) {
			getListener().onAnimationEnd(this);
		}
	}
}
